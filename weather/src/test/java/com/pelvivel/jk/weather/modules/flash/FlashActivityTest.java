/*
 * Drives the splash activity's first start under Robolectric and checks where the consent dialog
 * leads. One WeatherServer is started before the class and stopped after it, so both tests share
 * it. Each test resets the consent flag, builds the activity and taps the dialog's buttons through
 * WeatherDriver. Refusing must leave the activity finishing; accepting, with the start permissions
 * granted first, must finish it and start MainActivity.
 */
package com.pelvivel.jk.weather.modules.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;
import weatherserver.WeatherServer;

/** The first start: the privacy consent decides whether the app goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
    /**
     * Shared by both tests: set once in startServer and stopped only in stopServer.
     */
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A first start: no consent given yet. */
    @Before
    public void firstStart() {
        // Reset before every test because the preference store outlives a test in this process, so
        // each test begins as a first start whatever an earlier test stored.
        PreferenceStore.getInstance().putBoolean("user_click_protocol", false);
    }

    @Test
    public void refusingConsentFinishes() {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // The negative id is tapped twice, so the check below covers the state after a second
        // refusal, not after the first.
        WeatherDriver.tapDialogButton(R.id.regular_negative);
        WeatherDriver.tapDialogButton(R.id.regular_negative);
        assertTrue(flash.isFinishing());
    }

    @Test
    public void consentOpensMain() {
        // Granted before the activity is built, so the permissions are already in place at the
        // first lifecycle step.
        WeatherDriver.grantStartPermissions();
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        WeatherDriver.tapDialogButton(R.id.regular_positive);
        // Waits for the finish before reading the started intent, so the intent checked is the one
        // started on the way out.
        WeatherDriver.runUntil(flash::isFinishing);
        Intent next = WeatherDriver.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
