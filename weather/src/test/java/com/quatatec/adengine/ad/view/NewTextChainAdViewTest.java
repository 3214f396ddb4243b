/*
 * Checks that a NewTextChainAdView filled through initInflateAdView and appendAdView starts its
 * flipper only once it holds two ads. It then expects the flipper to run at a 3000 ms interval
 * until stopFlipping. A click on its close button must hand the same AdInfo to the listener's
 * adClose.
 */
package com.quatatec.adengine.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListenerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A text-chain position's ads rotate in the carousel, and its close button closes the ad. */
@RunWith(RobolectricTestRunner.class)
public class NewTextChainAdViewTest {

    @Test
    public void adsRotateOnlyOnceThereAreTwoAndCloseGoesToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo info = new AdInfo("zuidian_home_txtlink");
        // A one-element array lets the anonymous listener record the closed ad, since a local
        // captured by an inner class must be effectively final.
        AdInfo[] closed = {null};
        NewTextChainAdView carousel = new NewTextChainAdView(activity);
        carousel.setAdListener(new AdListenerHelper() {
            @Override
            public void adSuccess(AdInfo adInfo) {
            }

            @Override
            public void adClose(AdInfo adInfo) {
                closed[0] = adInfo;
            }
        });

        assertTrue(carousel.initInflateAdView(info, new PlainAdView(activity, "first")));
        carousel.requestStartFlipping(true, true);
        // With only "first" inflated, requestStartFlipping must leave the flipper idle.
        assertFalse("one ad does not rotate", carousel.textChainFlipper.isFlipping());
        carousel.appendAdView(info, new PlainAdView(activity, "second"));
        carousel.requestStartFlipping(false, true);
        // After appendAdView adds "second" there are two ads, so the same request now starts
        // rotation.
        assertTrue(carousel.textChainFlipper.isFlipping());
        assertEquals(3000, carousel.textChainFlipper.getFlipInterval());
        carousel.stopFlipping();
        assertFalse(carousel.textChainFlipper.isFlipping());

        // The close button is found by id inside the carousel's own hierarchy, and clicking it
        // should reach adClose with the info passed in above.
        carousel.findViewById(R.id.ad_close_iv).performClick();
        assertEquals(info, closed[0]);
    }
}
