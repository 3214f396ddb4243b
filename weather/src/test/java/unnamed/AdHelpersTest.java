/*
 * Drives SplashAdHelper and ExitAdHelper against ad configs loaded through AdsConfig.refAdsData,
 * counting the SDK requests the engine logs under NPStatistic.TAG. The splash test expects two
 * open start positions to be asked once each and to skip onward only after the main looper runs,
 * and two closed ones to skip at once without a request. The exit test expects the dialog to show
 * with no request while the review switch covers this app's channel, and with one request once the
 * switch is off. setUp builds a fresh activity and tearDown clears the open config.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.AppConfig;
import com.pelvivel.jk.weather.config.bean.ConfigBean;
import com.pelvivel.jk.weather.config.bean.ConfigEntity;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.constant.Constants;
import com.quatatec.statistic.xnplus.NPStatistic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** The splash and exit ads: what the engine is asked for, and what the screen is told. */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    Activity activity;

    /**
     * Builds one adList entry with a single source whose adId is the name plus "_id"; for example
     * position("a", 1) gives
     * {"adPosition":"a","isOpen":1,"adsInfos":[{"adSource":"chuanshanjia","adId":"a_id"}]}.
     */
    static String position(String name, int isOpen) {
        return "{\"adPosition\":\"" + name + "\",\"isOpen\":" + isOpen
                + ",\"adsInfos\":[{\"adSource\":\"chuanshanjia\",\"adId\":\"" + name + "_id\"}]}";
    }

    /** How many SDK requests the engine reported for the position. */
    static long requests(String position) {
        // Counts log messages that start with the ad_request event code and contain the position
        // in double quotes. The quotes keep "zuidian_start_cold" from also matching
        // "zuidian_start_cold_2".
        return ShadowLog.getLogsForTag(NPStatistic.TAG).stream()
                .filter(log -> log.msg.startsWith("eventCode: ad_request;") && log.msg.contains("\"" + position + "\""))
                .count();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The stored first-install time is reset to 0 before each test, so each starts from the
        // same stored value.
        PreferenceStore.getInstance().putLong(Constants.FIRST_INSTALL_TIME, 0L);
    }

    @After
    public void tearDown() {
        // Clears the open config the exit test installs, so the review switch does not carry into
        // other tests.
        AppConfig.getInstance().setOpenConfigBean(null);
    }

    /**
     * Counts each callback so the tests can check that the splash ends exactly once and by which
     * path.
     */
    static class SplashResult implements SplashAdHelper.SplashAdCallback {
        int finished;
        int skipped;

        @Override
        public void onFinished() {
            finished++;
        }

        @Override
        public void onSkipped() {
            skipped++;
        }
    }

    @Test
    public void splashGoesOnToHomeOnceBothOpenPositionsGaveNoAdAndAtOnceWhenClosed() {
        AdsConfig.refAdsData(activity, "{\"adList\":[" + position("zuidian_start_cold", 1) + ","
                + position("zuidian_start_cold_2", 1) + "," + position("zuidian_start_hot", 0) + ","
                + position("zuidian_start_hot_2", 0) + "]}");
        FrameLayout container = new FrameLayout(activity);
        SplashAdHelper helper = new SplashAdHelper(new ConstraintLayout(activity), new FrameLayout(activity),
                container, new TextView(activity));

        SplashResult cold = new SplashResult();
        helper.showSplashAd(activity, "zuidian_start_cold", "zuidian_start_cold_2", cold);
        // Nothing is reported before the main looper runs, because the outcome comes from queued
        // work.
        assertEquals(0, cold.skipped);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests("zuidian_start_cold"));
        assertEquals(1, requests("zuidian_start_cold_2"));
        assertEquals(1, cold.skipped);
        // With no ad from either position, no view is added to the container.
        assertEquals(0, container.getChildCount());

        SplashResult hot = new SplashResult();
        // Both hot positions are closed, so the skip is expected without idling the looper and
        // without any request; null views are passed for the layouts this path does not use.
        new SplashAdHelper(null, null, container, null).showSplashAd(activity, "zuidian_start_hot", "zuidian_start_hot_2", hot);
        assertEquals(1, hot.skipped);
        assertEquals(0, requests("zuidian_start_hot"));
    }

    @Test
    public void exitDialogShowsWithoutAskingForAnAdWhileTheReviewSwitchIsOn() {
        AdsConfig.refAdsData(activity, "{\"adList\":[" + position("zuidian_appback", 1) + "]}");
        ConfigEntity examine = new ConfigEntity();
        examine.isOpen = true;
        // The review switch covers only the channel this app reports, so the exit dialog must
        // leave the ad out.
        examine.examineChannels = Collections.singletonList(MainApp.getChannelName());
        ConfigBean.OpenConfigBean open = new ConfigBean.OpenConfigBean();
        open.open_examine = examine;
        AppConfig.getInstance().setOpenConfigBean(open);

        ExitAdHelper helper = new ExitAdHelper(activity);
        helper.showExit2();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isShowing());
        // While in review, the open appback position is never asked for.
        assertEquals(0, requests("zuidian_appback"));

        helper.dismissDialog();
        examine.isOpen = false; // out of review the open position is asked for
        helper.showExit2();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isShowing());
        assertEquals(1, requests("zuidian_appback"));
        // After the request, adContainer is expected to stay empty.
        assertEquals(0, helper.adContainer.getChildCount());
    }
}
