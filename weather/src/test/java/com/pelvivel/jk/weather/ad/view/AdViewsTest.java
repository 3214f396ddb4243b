/*
 * Drives the ad views inside a Robolectric activity and checks what each one reports. Each test
 * builds a view and attaches either the Events recorder or a request counter. It then triggers the
 * view and runs the main looper, so posted callbacks fire before the asserts. Some tests write
 * process-wide state, namely AppConfig's global config and the "current_date_time" preference, and
 * reset it at the end because other tests in the same process read it.
 */
package com.pelvivel.jk.weather.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.pelvivel.jk.weather.config.AppConfig;
import com.pelvivel.jk.weather.config.bean.ConfigBean;
import com.pelvivel.jk.weather.statistics.ad.StatisticEvent;
import com.quatatec.statistic.AdStatisticUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdListener2;
import unnamed.DateUtils;
import unnamed.PreferenceStore;

/** The weather ad views ask the YLH (GDT) stand-in for their ad; it has none to give. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    /** What a view told its listener. */
    static class Events implements AdListener2 {
        /**
         * Stays null until adError runs, so null here means no error was reported.
         */
        Integer errorCode;
        boolean ready;

        @Override
        public void adSuccess() {
            ready = true;
        }

        @Override
        public void adError(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
        }

        @Override
        public void adExposed() {
        }

        @Override
        public void adClicked() {
        }

        @Override
        public void adClose() {
        }
    }

    Activity activity;
    /**
     * JUnit creates a new test instance for each test method, so every test starts with a fresh
     * recorder.
     */
    Events events = new Events();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the views built on it
        // get a live context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void leftImageAdViewWithNoFillReportsTheErrorAndShowsNothing() {
        LeftImageAdView view = new LeftImageAdView(activity, "ylh-left-image", "youlianghui",
                new AdStatisticUtil.ParameterDataBean());
        view.setAdListener(events);

        view.requestAd();
        // Runs the tasks the request posted to the main looper; without this the listener would
        // not yet have been called when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(5004), events.errorCode);
        assertFalse(events.ready);
        // With no ad, the view hides its root container instead of leaving an empty slot.
        assertEquals(View.GONE, view.rlAdItemRoot.getVisibility());
    }

    @Test
    public void leftImageAdViewAsksForANewAdWhenTheRefreshTimeRunsOut() {
        AppConfig.getInstance().global_config = new ConfigBean.GlobalConfigBean();
        // Refresh time is counted in seconds here: 29 seconds of looper time bring no request, and
        // the 30th second brings exactly one.
        AppConfig.getInstance().global_config.ad_refresh_time = 30;
        LeftImageAdView view = new LeftImageAdView(activity, "ylh-left-image", "youlianghui", null);
        // A one-element array lets the lambda increment a counter it captures.
        int[] requests = {0};
        view.setOnRequestAdListener(() -> requests[0]++);

        // Starts the refresh countdown; without it, idling the looper would never fire a request.
        view.resumeTimers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, requests[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, requests[0]);
        // Resets the global config so later tests see defaults.
        AppConfig.getInstance().reset();
    }

    @Test
    public void ylhAdViewWithNoFillHidesItsAdAndReportsTheError() {
        // An empty date means no close was recorded today, so the view goes on to request.
        PreferenceStore.getInstance().putString("current_date_time", "");
        YLHAdView view = new YLHAdView(activity, "ylh-small", new StatisticEvent());
        view.setAdListener(events);

        view.requestAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, view.rlAdItemRoot.getVisibility());
        assertEquals(Integer.valueOf(5004), events.errorCode);
    }

    @Test
    public void ylhAdViewClosedTodayStaysHiddenAndAsksForNoAd() {
        // Stores today's date as the last close, which the view checks before requesting.
        PreferenceStore.getInstance().putString("current_date_time", DateUtils.getToday());
        YLHAdView view = new YLHAdView(activity, "ylh-small", new StatisticEvent(), true);
        view.setAdListener(events);

        view.requestAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, view.getVisibility());
        // A null error code shows the request was never made, as opposed to made and failed.
        assertNull(events.errorCode);
        // Clears the date so other tests can request ads again.
        PreferenceStore.getInstance().putString("current_date_time", "");
    }
}
