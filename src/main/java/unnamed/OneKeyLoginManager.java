package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier one-key login service (ShanYan), a sign-in service that is not rebuilt:
 * it signs nobody in. Preparing the phone number answers CODE_UNAVAILABLE on the main thread, so
 * the login screen tells the person to use another way; no login page is ever shown.
 */
public final class OneKeyLoginManager {
    /** Answer of the preparation when the carrier's number cannot be had. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OneKeyLoginManager() {
    }

    public static void init(Application application, String appId) {
    }

    /** Prepares the number and answers the callback (never 1022, the ready code). */
    public static void setCallback(LoginCallback callback) {
        MAIN.post(() -> callback.onResult(0, CODE_UNAVAILABLE, "one-key login is not available"));
    }

    public static void login(LoginCallback callback) {
        MAIN.post(() -> callback.onResult(102, CODE_UNAVAILABLE, "one-key login is not available"));
    }

    /** Closes the service's login page; none is shown. */
    public static void dismiss() {
        LoadingDialogManager.getInstance().dismiss();
    }

    public static Dialog createLoadingDialog(Activity activity, String title) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(title);
        return dialog;
    }
}
