/*
 * Checks SettingsActivity with no server: switches are flipped in code and their stored values are
 * read back from PreferenceStore. One test turns two switches off and then taps the about row.
 * Another removes the active network before the screen is built and expects the push switch to
 * refuse the change. The last checks that each red-dot view stands to the right of the first child
 * of its parent. Unlike the other screen tests, this class does not extend ScreenTestSupport.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.settings.mvp.ui.activity.AboutUsActivity;
import com.pelvivel.jk.weather.modules.settings.mvp.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;

/** J14: the settings' switches store their values; offline a push switch goes back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchStoresItsValueAndRowsOpenTheirPages() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Starts checked, so setting it false below is a real state change and the switch's change
        // listener is called.
        assertTrue(activity.todayWeatherSwitch.isChecked());

        activity.todayWeatherSwitch.setChecked(false);
        activity.rainRemindSwitch.setChecked(false);

        // Both reads default to true, so a false can only come from a value the switches stored.
        assertFalse(PreferenceStore.getInstance().getBoolean("todayWeatherSwitch", true));
        assertFalse(PreferenceStore.getInstance().getBoolean("rainRemindSwitch", true));
        // a tap, not within the fast-click window of an earlier one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.findViewById(R.id.rl_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlinePushSwitchGoesBackAndStoresNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how this test puts the device offline before the screen is
        // built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.warnWeatherSwitch.setChecked(false);

        // The switch is back on after the change was refused.
        assertTrue(activity.warnWeatherSwitch.isChecked());
        // The read defaults to true, so it passes whether nothing was stored or true was stored;
        // it fails only if false was written.
        assertTrue(PreferenceStore.getInstance().getBoolean("warnWeatherSwitch", true));
    }

    @Test
    public void redDotsStandBesideTheirLabels() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the pending main-looper tasks so that layout has given the views their positions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (View dot : new View[]{activity.ivRed, activity.ivWeatherAlertRed}) {
            // The label is taken to be the first child of the dot's parent; the check needs the
            // label laid out, with its right edge above 0, and the dot starting at or after that
            // edge.
            View label = ((ViewGroup) dot.getParent()).getChildAt(0);
            assertTrue(dot.isShown() && label.getRight() > 0 && dot.getLeft() >= label.getRight());
        }
    }
}
