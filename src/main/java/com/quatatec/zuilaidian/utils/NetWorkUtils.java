/*
 * Asks the system ConnectivityManager, through the application context, whether the active network
 * is connected; isNetworkConnected only forwards to isConnected.
 */
package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quatatec.zuilaidian.app.AppApplication;

/**
 * Whether the device has a connected network.
 */
public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager or no active network, the device reads as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }
}
