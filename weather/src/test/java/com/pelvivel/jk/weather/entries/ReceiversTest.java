/*
 * Sends system broadcasts through the application and checks what the receivers do once the main
 * looper runs. Screen-off starts LockActivity only after the "Keep_lockIsOpen" preference is true.
 * Connectivity changes reach the NetworkConnectChangedReceiver listener as false, then true.
 * Before broadcasting, the lock-screen test stores a default city and restarts ApplicationHelper
 * through HotStartTest.startAfterConsent.
 */
package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.lockscreen.activity.LockActivity;
import com.pelvivel.jk.weather.modules.receiver.NetworkConnectChangedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

/** The broadcast receivers as Android hands them their broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void screenOffStartsTheLockScreenOnlyWhenTheSwitchIsOn() throws Exception {
        Application app = MainApp.sApplication;
        // The lock screen shows this city, which the last assert checks.
        Follow.defaultCity("101020100", "黄浦区");
        // Resets the helper and the activity list, then runs the helper's start-up again as after
        // consent.
        HotStartTest.startAfterConsent();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // With the switch off, a screen-off starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turns the lock switch on, so the next screen-off must start the lock screen.
        PreferenceStore.getInstance().putBoolean("Keep_lockIsOpen", true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, started).setup().get();
        assertEquals("黄浦区", ((TextView) lock.findViewById(R.id.tv_lock_city)).getText().toString());
    }

    @Test
    public void aConnectivityChangeReachesTheListener() {
        Application app = MainApp.sApplication;
        // Registered by hand with the connectivity filter, so only this instance's listener feeds
        // the changes list.
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        List<Boolean> changes = new ArrayList<>();
        receiver.setOnNetworkChangeListener(changes::add);
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // The broadcast carries no extras, so the state the receiver reports comes from the active
        // network set here before each send.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Drained between the two broadcasts so each one is delivered under its own network state.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Disconnected reports false and connected reports true, one call each.
        assertEquals(List.of(false, true), changes);
    }
}
