/*
 * Shows one floating ad in the container given at construction. requestAd asks the ad engine for a
 * position. On success the listener swaps the container's views for the ad view and shows it. On
 * error or close it calls release, which empties the container and hides it. release can also be
 * called directly.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

/** The home tab's floating top ad: loads a position into its container and removes it on close. */
public class TopAdHelper {
    private final Activity activity;
    private ViewGroup container;

    public TopAdHelper(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void requestAd(Activity activity, String position) {
        // Returns without a request when the activity passed in or the container is null.
        if (activity == null || container == null) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd(activity, position, new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                if (container == null || adInfo == null || adInfo.getAdView() == null) {
                    return;
                }
                // Removing earlier views first keeps a single ad in the container when a later
                // load succeeds.
                container.removeAllViews();
                container.addView(adInfo.getAdView());
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
                release();
            }

            @Override
            public void adExposed(AdInfo adInfo) {
            }

            @Override
            public void adClicked(AdInfo adInfo) {
            }

            @Override
            public void adClose(AdInfo adInfo) {
                release();
            }
        });
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
