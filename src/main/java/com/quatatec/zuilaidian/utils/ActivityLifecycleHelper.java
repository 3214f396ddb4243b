package com.quatatec.zuilaidian.utils;

import android.app.Activity;

/**
 * The fix guide pages shown over a system page are one-shot: once left, they close.
 * notifyPaused is the other name of onPause.
 */
public final class ActivityLifecycleHelper {

    private ActivityLifecycleHelper() {
    }

    public static void onPause(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void notifyPaused(Activity activity) {
        onPause(activity);
    }
}
