package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/** The floating-window permission: its dialog and the system page where the user allows it. */
public class SuspendWindowPermission {
    /** Whether the settings still mark the weather-alert row (the floating window) as new. */
    public static final String KEY_SUSPEND_WINDOW = "suspend_window_red_key";

    /** The dialog that explains the floating-window services before asking. */
    public static SuspendWindowDialog createDialog(FragmentActivity activity, DialogCallback callback) {
        return RegularPermissionHelper.getInstance().showSuspendWindowDialog(activity, callback);
    }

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
