// Stand-in for the Tencent GDT (YLH) ad SDK, which no registry serves: it loads no ad and
// reports "no ad" through the listeners the callers already handle.
package com.qq.e.comm.util;

import android.util.Log;

public final class GDTLogger {
    private static final String TAG = "gdt_ad_mob";

    private GDTLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
