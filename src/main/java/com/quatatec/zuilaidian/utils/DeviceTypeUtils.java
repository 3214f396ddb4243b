package com.quatatec.zuilaidian.utils;

import android.os.Build;

/**
 * The kind of screen the app draws on: 2 where content can go under a transparent status bar with
 * dark icons (Android 6 and later), else 1.
 */
public final class DeviceTypeUtils {

    private DeviceTypeUtils() {
    }

    public static int getDeviceType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 2 : 1;
    }

    public static int getScreenType() {
        return getDeviceType();
    }
}
