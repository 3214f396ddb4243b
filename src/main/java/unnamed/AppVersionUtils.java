/*
 * Returns the app's version name, or an empty string when the name is null or the package is not
 * found, so callers never see null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version as the package manager knows it. */
public final class AppVersionUtils {
    /**
     * Static use only; no instances.
     */
    private AppVersionUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
