package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelvivel.jk.weather.app.MainApp;

/** The app's own version, from its package. */
public class AppInfo {
    private static PackageInfo info() {
        try {
            return MainApp.getContext().getPackageManager().getPackageInfo(MainApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return info().versionCode;
    }

    public static String getVersionName() {
        return info().versionName;
    }
}
