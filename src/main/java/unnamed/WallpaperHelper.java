package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvivel.jk.weather.config.AppConfigHelper;

/**
 * The wallpaper offer of the main screen: made at most once every AppConfigHelper
 * getWallpaperDaysLimit() days (never while that is 0), through the system's wallpaper chooser.
 */
public class WallpaperHelper {
    public static final String KEY_LAST_OFFER = "wallpaper_last_offer_time";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static boolean shouldRequest(Context context) {
        int days = AppConfigHelper.getWallpaperDaysLimit();
        if (days <= 0) {
            return false;
        }
        long last = PreferenceStore.getInstance().getLong(KEY_LAST_OFFER, 0L);
        return System.currentTimeMillis() - last >= days * DAY_MILLIS;
    }

    public static void requestPermission(Activity activity, int requestCode) {
        PreferenceStore.getInstance().putLong(KEY_LAST_OFFER, System.currentTimeMillis());
        try {
            activity.startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null), requestCode);
        } catch (Exception e) {
            LogUtils2.e("WallpaperHelper", "no wallpaper chooser: " + e);
        }
    }
}
