/*
 * Runs a runtime permission request inside its own activity and reports the outcome through a
 * callback held in a static field. start stores the callback and launches the activity with the
 * permission array as an intent extra. onCreate then either asks the system (API 23 and up) or
 * reads the current grant state. Both paths end in handleResults, which sorts each permission into
 * granted, rationale or denied, calls the matching callback per permission, sends one summary, and
 * finishes the activity. The callback is static and shared by every instance, so a second start
 * before the first finishes replaces the first caller's callback.
 */
package com.quatatec.zuilaidian.ui.main.activity.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PermissionActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Matched in onRequestPermissionsResult so that results for any other request code are
     * ignored.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Set only by start and read by handleResults; it outlives the activity instance and is not
     * cleared after use.
     */
    private static PermissionCallback callback;

    public static void start(Context context, String[] permissions, PermissionCallback callback) {
        PermissionActivity.callback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // Needed because start may be given a non-activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launched without the extra, nothing is requested and no callback fires.
        if (!getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // requestPermissions exists only from API 23; older versions grant at install, so each
        // permission's state is reported as it stands, with no rationale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = checkCallingOrSelfPermission(permissions[i]);
            }
            // An all-false rationale array means any ungranted permission on these versions is
            // reported through onDenied, never onRationaleNeeded.
            handleResults(permissions, grantResults, new boolean[permissions.length]);
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Rationale state is read after the user answered; false for an ungranted permission sends
        // it to onDenied instead of onRationaleNeeded.
        boolean[] shouldShowRequestPermissionRationales = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            shouldShowRequestPermissionRationales[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        handleResults(permissions, grantResults, shouldShowRequestPermissionRationales);
    }

    @TargetApi(Build.VERSION_CODES.M)
    void handleResults(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationales) {
        boolean granted = false;
        boolean denied = false;
        boolean rationaleNeeded = false;
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationales[i]) {
                    rationaleNeeded = true;
                    if (callback != null) {
                        callback.onRationaleNeeded(permissions[i]);
                    }

                } else {
                    denied = true;
                    if (callback != null) {
                        callback.onDenied(permissions[i]);
                    }
                }
            } else {
                granted = true;
                if (callback != null) {
                    callback.onGranted(permissions[i]);
                }
            }
        }
        if (callback != null) {
            callback.onResult(granted, rationaleNeeded, denied);
        }
        // Runs after every callback, so callbacks execute while the activity is still alive.
        finish();
    }
}
