/*
 * Reads the app's version code, version name, channel and Wi-Fi MAC through MainApp's context;
 * each version call queries the package manager afresh.
 */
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
            // The app's own package is always installed, so a lookup failure is raised as an
            // unchecked error instead of returning null.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return info().versionCode;
    }

    public static String getVersionName() {
        return info().versionName;
    }

    /** Android 6 and later hide the MAC from apps: they read this fixed value. */
    public static final String HIDDEN_MAC = "02:00:00:00:00:00";

    /**
     * The activity argument is not used; the result is the same as getWifiMac.
     */
    public static String getMacAddress(android.app.Activity activity) {
        return getWifiMac();
    }

    public static String getWifiMac() {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) MainApp.getContext()
                .getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Falls back to HIDDEN_MAC when the Wi-Fi service, its connection info or the MAC is
        // missing, so the result is never null.
        return info == null || info.getMacAddress() == null ? HIDDEN_MAC : info.getMacAddress();
    }

    public static String getChannel() {
        return MainApp.getChannelName();
    }
}
