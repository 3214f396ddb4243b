/*
 * Feeds AdsConfig a fixed ad config, then calls loadAd on NiuAdEngine's manager for each position
 * with a Result listener and checks which callback arrives and when. Each test builds a fresh
 * activity, stores the config and sets the install time to 0 first. Answers from the ad sources
 * arrive only when the main looper is idled, so a test can look before and after. A closed,
 * unknown or hidden position answers at once with its code and no source. The top-banner position
 * is filled from the operation data passed to refYunyingData.
 */
package com.quatatec.adengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quatatec.adengine.ad.admanager.AdManagerImpl;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.ad.view.selfview.SelfTopBannerAdView;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.constant.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PreferenceStore;

/** Positions of the server's ad config: open ones ask their SDKs, closed or hidden ones ask none. */
@RunWith(RobolectricTestRunner.class)
public class NiuAdEngineTest {
    /**
     * Four positions: an open one with two sources in order, a closed one, an open one hidden for
     * three days after install, and an open one with two content ids, the first padded with
     * spaces.
     */
    static final String CONFIG = "{\"adList\":["
            + "{\"adPosition\":\"zuidian_appback\",\"isOpen\":1,\"adsInfos\":["
            + "{\"adSource\":\"youlianghui\",\"adId\":\"ylh1\"},{\"adSource\":\"chuanshanjia\",\"adId\":\"csj1\"}]},"
            + "{\"adPosition\":\"zuidian_home_insert\",\"isOpen\":0,\"adsInfos\":[{\"adSource\":\"chuanshanjia\",\"adId\":\"csj2\"}]},"
            + "{\"adPosition\":\"zuidian_start_cold\",\"isOpen\":1,\"registerHiddenDays\":3,"
            + "\"adsInfos\":[{\"adSource\":\"chuanshanjia\",\"adId\":\"csj3\"}]},"
            + "{\"adPosition\":\"zuidian_home_topbanner\",\"isOpen\":1,\"adsInfos\":["
            + "{\"adSource\":\"ziyunying\",\"adContentId\":\" 7 \"},{\"adSource\":\"ziyunying\",\"adContentId\":\"8\"}]}]}";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /** Records the engine's answer to one loadAd. */
    static class Result implements AdListener {
        AdInfo info;
        Integer code;
        String message;
        boolean success;
        int exposed;
        int clicked;
        int closed;

        @Override
        public void adSuccess(AdInfo adInfo) {
            info = adInfo;
            success = true;
        }

        @Override
        public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
            info = adInfo;
            code = errorCode;
            message = errorMsg;
        }

        @Override
        public void adExposed(AdInfo adInfo) {
            exposed++;
        }

        @Override
        public void adClicked(AdInfo adInfo) {
            clicked++;
        }

        @Override
        public void adClose(AdInfo adInfo) {
            closed++;
        }
    }

    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsConfig.refAdsData(activity, CONFIG);
        // Install time 0 lies far in the past, so the three-day hiding does not apply unless a
        // test sets a later time.
        PreferenceStore.getInstance().putLong(Constants.FIRST_INSTALL_TIME, 0L);
    }

    /**
     * A new Result per call, so no answer from an earlier load can show up in it.
     */
    private Result load(String position) {
        Result result = new Result();
        NiuAdEngine.getAdsManger().loadAd(activity, position, result);
        return result;
    }

    @Test
    public void openPositionAsksItsSourcesInTurnAndReportsNoFill() {
        AdsConfig.refAdsData(activity, "{not json"); // a broken reply keeps the config there is
        NiuAdEngine.refAdConfig(activity); // the stored config is read again at the next start
        Result result = load("zuidian_appback");
        assertNull("the SDKs answer later, on the main thread", result.code);

        shadowOf(Looper.getMainLooper()).idle();
        // After one idle both sources have answered, so the error belongs to the last source in
        // the list.
        assertEquals(AdManagerImpl.CODE_NO_FILL, (int) result.code);
        assertEquals("chuanshanjia", result.info.getAdSource()); // GDT gave none, then Pangle was asked
        assertTrue(result.message, result.message.contains("Pangle"));
        assertTrue(!result.success);

        // an activity gone before the SDKs answer is told nothing
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        Result late = new Result();
        // The load starts while the activity is alive, and the activity is destroyed before the
        // looper is idled, so the queued answers find it gone and late.code stays null.
        NiuAdEngine.getAdsManger().loadAd(gone.get(), "zuidian_appback", late);
        gone.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(late.code);
    }

    @Test
    public void closedUnknownAndNewInstallHiddenPositionsAskNothing() {
        Result closed = load("zuidian_home_insert");
        assertEquals(AdManagerImpl.CODE_CLOSED, (int) closed.code);
        assertNull(closed.info.getAdSource());
        // A position missing from the config answers with the same closed code as a closed one.
        assertEquals(AdManagerImpl.CODE_CLOSED, (int) load("zuidian_not_configured").code);

        // hidden for the first 3 days after install
        PreferenceStore.getInstance().putLong(Constants.FIRST_INSTALL_TIME, System.currentTimeMillis() - DAY);
        Result hidden = load("zuidian_start_cold");
        assertEquals(AdManagerImpl.CODE_HIDDEN, (int) hidden.code);
        assertNull(hidden.info.getAdSource());

        // Four days ago is past the three days, so the position is asked like any open one: no
        // code until the looper idles, then no fill.
        PreferenceStore.getInstance().putLong(Constants.FIRST_INSTALL_TIME, System.currentTimeMillis() - 4 * DAY);
        Result later = load("zuidian_start_cold");
        assertNull(later.code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdManagerImpl.CODE_NO_FILL, (int) later.code);
    }

    @Test
    public void theAppsOwnContentFillsAPositionInItsViewAndMissingContentFillsNothing() {
        Result none = load("zuidian_home_topbanner");
        // Answered without an idle, since no content is given and no source has to be asked.
        assertEquals(AdManagerImpl.CODE_NO_FILL, (int) none.code); // no operation content yet

        AdsConfig.refYunyingData("[{\"id\":\"8\",\"title\":\"Typhoon\",\"url\":\"http://localhost/h5/typhoon\","
                + "\"contentType\":2,\"imgUrls\":[\"http://localhost/typhoon.png\"]}]");
        // Answers at once, with no looper idle, unlike the positions backed by ad sources.
        Result shown = load("zuidian_home_topbanner");
        assertTrue(shown.success);
        assertEquals("8", shown.info.getAdContentId()); // content 7 is missing, so 8 fills it
        SelfTopBannerAdView view = (SelfTopBannerAdView) shown.info.getAdView();
        // Exposure is already counted once, before any click.
        assertEquals(1, shown.exposed);
        // The image click and the close click each count exactly once.
        view.ivAdSrc.performClick();
        view.ivClose.performClick();
        assertEquals(1, shown.clicked);
        assertEquals(1, shown.closed);
    }
}
