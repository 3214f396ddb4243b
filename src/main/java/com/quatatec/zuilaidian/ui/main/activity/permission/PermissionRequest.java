/*
 * Fluent builder that collects a context, a permission array and a callback, then hands them to
 * PermissionActivity.start when request is called. getDeniedPermissions is a separate static check
 * of the current grant state that involves no activity.
 */
package com.quatatec.zuilaidian.ui.main.activity.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    private Context context;

    private String[] permissions;

    private PermissionCallback callback;


    public PermissionRequest(Context context) {
        this.context = context;
    }


    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest setCallback(@NonNull PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        // A null or empty array skips the activity and reports onResult(false, false, false) at
        // once, so setCallback must have been called first.
        if (permissions != null && permissions.length > 0) {
            PermissionActivity.start(context, permissions, callback);
        } else {
            callback.onResult(false, false, false);
        }
    }


    /**
     * Keeps input order and returns only ungranted entries. A null input returns null, and an
     * array that is fully granted returns an empty array. Example: {CAMERA, MIC} with only MIC
     * granted gives {CAMERA}.
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedPermissionList = new ArrayList<String>();

        if (permissions == null) {
            return null;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permissions[i])) {
                deniedPermissionList.add(permissions[i]);
            }
        }

        return deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
    }


}
