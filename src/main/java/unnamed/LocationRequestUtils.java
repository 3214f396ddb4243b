package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Marks a manual refresh of the AQI sites as running, from begin until end; and shows the progress
 * of a manual refresh of the minute rain until its answer comes (addDismissListener).
 */
public final class LocationRequestUtils {
    private static boolean requesting;
    private static ProgressDialog progress;

    private LocationRequestUtils() {
    }

    public static void begin(Activity activity) {
        requesting = true;
    }

    public static void end() {
        requesting = false;
    }

    /** Shows a progress dialog with the message, in place of one already shown. */
    public static void showProgress(Activity activity, String message) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = new ProgressDialog(activity);
        progress.setMessage(message);
        progress.show();
    }

    /** Closes the progress dialog and then calls the listener; at once when none is shown. */
    public static void addDismissListener(DialogInterface.OnDismissListener listener) {
        ProgressDialog shown = progress;
        progress = null;
        if (shown != null && shown.isShowing()) {
            shown.setOnDismissListener(listener);
            shown.dismiss();
        } else {
            listener.onDismiss(shown);
        }
    }
}
