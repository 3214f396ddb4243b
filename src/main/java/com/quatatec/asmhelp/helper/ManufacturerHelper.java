package com.quatatec.asmhelp.helper;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The phone's system (ROM) as one of the codes the fix screens branch on, and system properties.
 * getRomCode is the other name of getRomType.
 */
public final class ManufacturerHelper {

    public static final int ROM_OTHER = 0;
    public static final int ROM_MIUI = 2;
    public static final int ROM_VIVO = 4;
    public static final int ROM_EMUI = 5;
    public static final int ROM_COLOR_OS = 14;

    private ManufacturerHelper() {
    }

    public static int getRomType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (maker) {
            case "xiaomi":
                return ROM_MIUI;
            case "vivo":
                return ROM_VIVO;
            case "huawei":
            case "honor":
                return ROM_EMUI;
            case "oppo":
                return ROM_COLOR_OS;
            default:
                return ROM_OTHER;
        }
    }

    public static int getRomCode() {
        return getRomType();
    }

    /** The system property key (android.os.SystemProperties), or defValue when unset or unreadable. */
    public static String getProperty(String key, String defValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }
}
