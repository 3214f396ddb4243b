/*
 * Asks the package manager for the package's info: an answer means the app is installed, and
 * NameNotFoundException means it is not.
 */
package com.quatatec.adengine.http.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an ad's app is on the phone. */
public class AppInfoUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
