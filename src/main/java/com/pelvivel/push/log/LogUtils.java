package com.pelvivel.push.log;

import android.util.Log;

/**
 * The push library's log, under the tag "GeekPush" unless one is given.
 */
public final class LogUtils {

    private static final String TAG = "GeekPush";

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
