package com.quatatec.zuilaidian.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Device and process state.
 */
public class DeviceUtils {

    /**
     * Whether a service of this app with that class name runs now.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
