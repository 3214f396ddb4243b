/*
 * Registers one ACTION_CLOSE_SYSTEM_DIALOGS receiver per context in a static map and calls the
 * listener when the broadcast carries a reason; unregister removes that receiver and releases it.
 * The map holds each context until unregister is called for it.
 */
package com.quatatec.zuilaidian.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a screen when the person leaves the app with the home or recent-apps key (the system
 * closes its dialogs), so a running fix stops acting for it.
 */
public final class EventRegistrar {

    private static final Map<Context, BroadcastReceiver> RECEIVERS = new HashMap<>();

    private EventRegistrar() {
    }

    public static void register(Context context, EventRegistrarListener listener) {
        // Drops any earlier receiver for this context, so registering twice replaces the first
        // receiver instead of firing the listener twice.
        unregister(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Broadcasts without a "reason" extra are ignored.
                if (intent.getStringExtra("reason") != null) {
                    listener.onTriggered();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later take an explicit export flag at registration; older versions
            // have only the two-argument call.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        RECEIVERS.put(context, receiver);
    }

    public static void unregister(Context context) {
        BroadcastReceiver receiver = RECEIVERS.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface EventRegistrarListener {
        void onTriggered();
    }
}
