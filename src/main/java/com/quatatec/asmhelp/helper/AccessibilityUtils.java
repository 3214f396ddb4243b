package com.quatatec.asmhelp.helper;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Whether this app's accessibility service is switched on, and the way to the settings page that
 * switches it.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /** serviceClass is the service's class name; the system lists it as package/class. */
    public static boolean isServiceEnabled(Context context, String serviceClass) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        String pkg = context.getPackageName();
        for (String service : enabled.split(":")) {
            if (service.equalsIgnoreCase(pkg + "/" + serviceClass)) {
                return true;
            }
        }
        return false;
    }

    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
