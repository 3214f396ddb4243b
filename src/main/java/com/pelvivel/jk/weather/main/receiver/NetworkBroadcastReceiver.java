/*
 * Turns each received broadcast into one onNetworkChanged call carrying
 * NetworkUtils.isNetworkAvailable for that moment.
 */
package com.pelvivel.jk.weather.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NetworkChangeListener;
import unnamed.NetworkUtils;

/** Tells the home tab when the network comes or goes. */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    /**
     * One listener only; setting another replaces it, and while it is null broadcasts are dropped.
     */
    private NetworkChangeListener listener;

    public void setOnNetworkChangeListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkChanged(NetworkUtils.isNetworkAvailable(context));
        }
    }
}
