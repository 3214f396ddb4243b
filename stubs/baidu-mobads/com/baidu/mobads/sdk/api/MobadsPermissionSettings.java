// Stand-in for the Baidu Mobads ad SDK, which no registry serves: it loads no ad, so no
// NativeResponse is ever made; the permission switches are only remembered.
package com.baidu.mobads.sdk.api;

/** What the app lets the ad SDK read; nothing reads it here, since no ad is loaded. */
public final class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean appList;
    private static boolean location;
    private static boolean storage;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceID = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }
}
