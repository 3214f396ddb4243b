package com.quatatec.zuilaidian.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Checks of the fix screens' special permissions: the overlay operation's mode (0, MODE_ALLOWED,
 * is granted) and whether notifications are shown. register, queryOverlayState and
 * isNotificationEnabled are the other names of init, checkOverlayOp and isNotificationAllowed.
 */
public final class PermissionChecker {

    private static final PermissionChecker INSTANCE = new PermissionChecker();
    private Context context;

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void register(Context context) {
        init(context);
    }

    public int checkOverlayOp(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return AppOpsManager.MODE_ALLOWED;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                context.getPackageName());
    }

    public int queryOverlayState(Context context) {
        return checkOverlayOp(context);
    }

    public boolean isNotificationAllowed() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isNotificationEnabled() {
        return isNotificationAllowed();
    }
}
