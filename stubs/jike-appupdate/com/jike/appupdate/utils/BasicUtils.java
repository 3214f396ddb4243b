// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.utils;

import android.provider.Settings;

/** The device id the update check sends. */
public class BasicUtils {
    public static String getBid() {
        return Settings.Secure.getString(SpUtils.currentApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
