package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system page where the user allows the app to draw over other apps. */
public class SuspendWindowPermission {
    public static void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils2.e("SuspendWindowPermission", "no overlay settings page: " + e);
        }
    }
}
