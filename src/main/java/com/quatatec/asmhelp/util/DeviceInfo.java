package com.quatatec.asmhelp.util;

import android.os.Build;

/**
 * The phone's model name, for the model-specific cases.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
