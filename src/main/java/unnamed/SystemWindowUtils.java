package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.pelvivel.jk.weather.app.MainApp;

/** Whether the app may draw over other apps and pop up from the background. */
public class SystemWindowUtils {
    public static boolean isOverlayEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(MainApp.getContext());
    }

    /** Android has no separate background pop-up switch; it follows the overlay permission. */
    public static boolean isBackgroundPopupEnabled() {
        return isOverlayEnabled();
    }
}
