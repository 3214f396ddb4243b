/*
 * Receives per-permission outcomes in request order, then one onResult call whose flags say
 * whether any permission was granted, needed a rationale or was denied.
 */
package com.quatatec.zuilaidian.ui.main.activity.permission;

public interface PermissionCallback {
    public void onGranted(String permission);

    public void onDenied(String permission);

    public void onRationaleNeeded(String permission);

    public void onResult(boolean granted, boolean rationaleNeeded, boolean denied);
}
