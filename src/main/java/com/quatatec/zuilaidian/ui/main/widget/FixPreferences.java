package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one store of the app's flags and small values: the fix steps done (FIX_1..5), the
 * permission answer (PERMISSION_ALLOW), the guides shown (NOVICE_GUIDE_n), the permission state
 * (JSON). GuideSettings, SpUtils and PreferenceUtils are its other names.
 */
public class FixPreferences {

    private static final String FILE = "app_flags";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean loadFlag(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void saveFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
