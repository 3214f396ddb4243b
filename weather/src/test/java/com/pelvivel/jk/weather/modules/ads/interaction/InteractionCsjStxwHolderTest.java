/*
 * Binds InteractionCsjStxwHolder to an inflated ad_interaction_card and to a LoadedAd. LoadedAd
 * implements TTNativeAd with fixed texts and no icon or images, and keeps whatever listener the
 * holder registers. After showAd, the test reads the holder's views. It then calls the kept
 * listener's onAdClicked and clicks the close button, counting the close callbacks each step
 * produces.
 */
package com.pelvivel.jk.weather.modules.ads.interaction;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.jk.weather.R;
import com.quatatec.adengine.utils.AdsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** An interaction ad in its card: texts shown, and a click or the close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class InteractionCsjStxwHolderTest {

    /** A loaded ad as the SDK would hand it over. */
    static class LoadedAd implements TTNativeAd {
        /**
         * Set by whichever registerViewForInteraction overload the holder calls; the test invokes
         * it to report a click as the SDK would.
         */
        AdInteractionListener listener;

        public String getTitle() {
            return "Title";
        }

        public String getDescription() {
            return "Description";
        }

        public String getButtonText() {
            return "";
        }

        public TTImage getIcon() {
            return null;
        }

        public List<TTImage> getImageList() {
            return null;
        }

        public Bitmap getAdLogo() {
            return null;
        }

        public int getInteractionType() {
            return 4;
        }

        public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener l) {
            listener = l;
        }

        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               AdInteractionListener l) {
            listener = l;
        }

        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               View dislikeView, AdInteractionListener l) {
            listener = l;
        }
    }

    @Test
    public void cardShowsTheAdAndClosesOnClickOrCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View card = LayoutInflater.from(activity).inflate(R.layout.ad_interaction_card, null);
        LoadedAd ad = new LoadedAd();
        InteractionCsjStxwHolder holder = new InteractionCsjStxwHolder(card, activity, ad, "home_page", "", "zuidian_home_insert");
        // A one-element array lets the lambda count closes, since a lambda may only capture
        // effectively final locals.
        int[] closed = {0};
        holder.setCloseListener(() -> closed[0]++);
        holder.showAd();

        assertEquals("Title", holder.tvAdTitle.getText().toString());
        assertEquals("Description", holder.tvAdDes.getText().toString());
        assertEquals(View.VISIBLE, holder.llNativeAdRoot.getVisibility());
        assertEquals(View.GONE, holder.ivAdIcon.getVisibility()); // the ad has no icon
        // The ad type in the holder's parameter data must map to click type 1 through AdsUtils.
        assertEquals("1", AdsUtils.getAdClickTypeByAdType(holder.parameterData.ad_type));

        // Goes through the listener the holder itself registered, so the holder must close on an
        // SDK-reported click; the count goes from 0 to 1, then to 2 after the close button.
        ad.listener.onAdClicked(holder.ivAdSrc, ad);
        assertEquals(1, closed[0]);
        holder.ivCloseInteraction.performClick();
        assertEquals(2, closed[0]);
    }
}
