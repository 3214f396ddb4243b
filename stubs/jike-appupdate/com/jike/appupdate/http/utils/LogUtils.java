// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.http.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
