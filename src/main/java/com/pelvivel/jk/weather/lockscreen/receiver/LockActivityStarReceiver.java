/*
 * Receives a broadcast and passes its context and intent, unchanged, to the shared
 * LockScreenManager instance for handling.
 */
package com.pelvivel.jk.weather.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LockScreenManager;

/**
 * 锁屏广播接收器
 */
public class LockActivityStarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LockScreenManager.getInstance().handleIntent(context, intent);
    }
}
