package com.quatatec.asmhelp.util;

import android.os.Build;

/**
 * The phone's model, which the per-model rules compare.
 */
public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }
}
