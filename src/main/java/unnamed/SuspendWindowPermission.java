package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/** The floating-window permission: its dialog and the system page where the user allows it. */
public class SuspendWindowPermission {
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
