package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvivel.jk.weather.ad.test.activity.DebugActivity;
import com.pelvivel.jk.weather.app.ApplicationHelper;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.flash.FlashHotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import unnamed.ActivityCollector;

/** The app comes back to the foreground: after the hot-start time the hot splash shows first. */
@RunWith(RobolectricTestRunner.class)
public class HotStartTest {

    /**
     * Starts the helper as MainApp does at start-up once the user has consented. The helper and
     * the open-screen list are process-wide, and the tests share a process: both start afresh.
     */
    static void startAfterConsent() throws Exception {
        Field started = ApplicationHelper.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(ApplicationHelper.getInstance(), false);
        Field screens = ActivityCollector.class.getDeclaredField("ACTIVITIES");
        screens.setAccessible(true);
        ((Map<?, ?>) screens.get(null)).clear();
        ApplicationHelper.getInstance().onCreate(MainApp.sApplication);
    }

    @Test
    public void comingBackAfterTheHotStartTimeOpensTheHotSplash() throws Exception {
        startAfterConsent();

        ActivityController<DebugActivity> screen = Robolectric.buildActivity(DebugActivity.class).setup();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfigHelper.getHotStartTime() / 2));
        screen.restart().resume();
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfigHelper.getHotStartTime()));
        screen.restart().resume();
        Intent hot = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(FlashHotActivity.class.getName(), hot.getComponent().getClassName());
        assertTrue(ApplicationHelper.getInstance().isHotStart);

        // the splash clears the flag and, with no ad to show, goes on to the main screen
        FlashHotActivity splash = Robolectric.buildActivity(FlashHotActivity.class, hot).setup().get();
        assertFalse(ApplicationHelper.getInstance().isHotStart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("hot", main.getStringExtra("start_type"));
    }
}
