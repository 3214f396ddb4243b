package com.quatatec.zuilaidian.utils;

import android.util.Log;

/**
 * The app's debug log, under one tag.
 */
public final class LogUtils {

    private static final String TAG = "zuilaidian";

    private LogUtils() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
