/*
 * Builds and shows the app's AlertDialogs and reports the person's choice back through small
 * listener interfaces, or by starting another screen. The Activity-based methods return at once
 * when the activity is null or finishing. The dialogs that report their closing are built with
 * create() so the listener is attached before show(). The call-page dialog reads CallHelper2's
 * state once when it opens and picks the system screen that matches it.
 */
package com.quatatec.zuilaidian.utils;

import com.quatatec.zuilaidian.utils.callhelper.CallHelper2;
import android.telecom.TelecomManager;
import android.provider.Settings;
import android.os.Build;
import android.content.Intent;
import android.app.role.RoleManager;
import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.common.listener.CleanCacheListener;

/**
 * The app's yes/no dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Asks to confirm setting the video as the caller show. */
    public static void showConfirmDialog(Activity activity, ConfirmListener listener) {
        // Showing a dialog for a finishing activity can fail with a window token error, so nothing
        // is shown then and the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_confirm_set_show)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> listener.confirm())
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * Unlike the Activity overload, this one has no null or finishing check. It reports both
     * buttons: onConfirm for OK and onCancel for Cancel. Closing the dialog any other way, such as
     * with back, calls neither.
     */
    public static void showConfirmDialog(Context context, String title, CleanCacheListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(title)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> listener.onCancel())
                .show();
    }

    /**
     * Tells that some permission the caller show needs is off, and offers the fix tool; listener
     * (may be null) hears when the dialog closes.
     */
    public static void showChangeToolsDialog(Activity activity, DialogDismissListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Built with create() rather than show() so the dismiss listener can be set before the
        // dialog appears; the listener fires after either button or a back press.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_change_tools)
                .setPositiveButton(R.string.dialog_go_fix, (d, which) ->
                        ARouter.getInstance().build("/main/HandFixActivity").navigation(activity))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        if (listener != null) {
            dialog.setOnDismissListener(d -> listener.onDismiss());
        }
        dialog.show();
    }

    public interface ConfirmListener {
        void confirm();
    }

    public interface DialogDismissListener {
        void onDismiss();
    }

    /**
     * Offers to make this app the phone app that shows calls (the default dialer), or, when it is,
     * to give that back in the system's default-apps settings; listener hears when the dialog
     * closes.
     */
    public static void showCallPageDialog(Activity activity, DialogDismissListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Read once here, so the OK button acts on the state at the moment the dialog opened, even
        // if that state changes while the dialog is up.
        boolean replaced = CallHelper2.isCallPageReplaced();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(replaced ? R.string.dialog_call_page_restore : R.string.dialog_call_page_replace)
                .setPositiveButton(R.string.dialog_ok, (d, which) -> {
                    Intent intent;
                    // This app is already the default dialer, so open the system's default-apps
                    // settings, where the person can pick another app.
                    if (replaced) {
                        intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        intent = activity.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    } else {
                        intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
                    }
                    // When no screen handles the intent, Android throws ActivityNotFoundException,
                    // a RuntimeException, so the person sees a toast instead of a crash.
                    try {
                        activity.startActivity(intent);
                    } catch (RuntimeException e) {
                        ToastUtils.showShort(activity.getString(R.string.dialog_call_page_unavailable));
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        if (listener != null) {
            dialog.setOnDismissListener(d -> listener.onDismiss());
        }
        dialog.show();
    }
}
