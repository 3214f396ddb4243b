/*
 * Starts SplashActivity on a first launch and on later launches, with a server run by the
 * AppDriver.Server class rule, and checks when and how it opens MainActivity. A first launch holds
 * until the agreement box is ticked, then marks the launch in CallSettings and finishes. Later
 * launches, set up through markLaunched, show no box and go on by themselves, even when the server
 * URL points at a port where nothing listens. awaitStarted runs the app until an activity start
 * appears.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quatatec.zuilaidian.AppDriver;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.net.module.NetModule;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J01: the first start waits for the agreement box, then opens Main through its route; a later
 * start needs no box (the splash ad stand-in has no fill), nor the server's dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * As a class rule, one server runs for every test in this class and is stopped after the last
     * one.
     */
    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();

    @Test
    public void firstStartWaitsForTheAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.status_cb).getVisibility());

        // After 2.5 s of app time nothing has started, because the box is still unticked.
        AppDriver.run(2500);
        assertNull(AppDriver.nextStarted());

        // Ticking the box is what lets the start go on to MainActivity.
        splash.findViewById(R.id.check_ly).performClick();
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(new CallSettings().isFirstLaunch());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartGoesOnWithoutTheBox() {
        new CallSettings().markLaunched();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.status_cb).getVisibility());

        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void unreachableServerDoesNotHoldTheStart() {
        // The current URL is saved so that finally can restore it. This keeps a failure here from
        // leaving later tests pointed at localhost:1.
        String serverUrl = System.getProperty(NetModule.SERVER_URL_PROPERTY);
        System.setProperty(NetModule.SERVER_URL_PROPERTY, "http://localhost:1/");
        try {
            new CallSettings().markLaunched();
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        } finally {
            System.setProperty(NetModule.SERVER_URL_PROPERTY, serverUrl);
        }
    }

    private static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda hand back the intent it found, and runUntil keeps the
        // app running until some start appears.
        AppDriver.runUntil(() -> (started[0] = AppDriver.nextStarted()) != null);
        return started[0];
    }
}
