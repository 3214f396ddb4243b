/*
 * Turns connectivity-change broadcasts into callbacks for two optional listeners. One receives the
 * network type code from NetworkUtils and the other receives whether the device is connected. Only
 * CONNECTIVITY_ACTION is handled, and each setter replaces its listener.
 */
package com.pelvivel.jk.weather.modules.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import unnamed.LogUtils2;
import unnamed.NetworkUtils;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    public static final String TAG = "NetworkConnectChangedReceiver";
    /**
     * Both listeners may be null; each one is called only when it is set.
     */
    public NetworkChangeListener listener;
    public unnamed.NetworkChangeListener onNetworkChangeListener;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    public void setOnNetworkChangeListener(unnamed.NetworkChangeListener listener) {
        this.onNetworkChangeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils2.log(TAG,"NetworkConnectChangedReceiver->onReceive()");
        //网络变化的action
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            LogUtils2.log(TAG,"NetworkConnectChangedReceiver->onReceive()->CONNECTIVITY_ACTION");
            int netWorkType = NetworkUtils.getNetworkType(context);
            if (listener != null) {
                listener.onChangeListener(netWorkType);
            }
            if (onNetworkChangeListener != null) {
                onNetworkChangeListener.onNetworkChanged(NetworkUtils.isConnected(context));
            }
        }
    }

    /**
     * Receives a network type code; unlike unnamed.NetworkChangeListener, which gets a connected
     * boolean.
     */
    public interface NetworkChangeListener {
        /**
         * 网络发生变化
         * @param netWorkType 网络的类型
         */
        void onChangeListener(int netWorkType);
    }
}
