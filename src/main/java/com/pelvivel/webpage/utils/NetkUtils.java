/*
 * Reads the active network from ConnectivityManager and names it; isConnected is true for any
 * answer other than "none".
 */
package com.pelvivel.webpage.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network type as pages read it: "wifi", "mobile", "none" (or the type's name). */
public class NetkUtils {
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                // Any other type is named by its type name in lower case, so a type named ETHERNET
                // gives "ethernet".
                return info.getTypeName().toLowerCase();
        }
    }

    public static boolean isConnected(Context context) {
        return !"none".equals(getNetworkType(context));
    }
}
