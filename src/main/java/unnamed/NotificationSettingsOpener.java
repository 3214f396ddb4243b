package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system page of this app's notifications, or the app's details page where there is none. */
public final class NotificationSettingsOpener {
    private NotificationSettingsOpener() {
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            NavUtil.openAppSettings(activity);
        }
    }
}
