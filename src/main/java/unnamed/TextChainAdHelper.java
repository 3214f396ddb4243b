package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

/**
 * A card's text-chain ad: loads the position into its frame, which shows only when an ad arrives.
 * The frame holds one ad, so start and stop (the card's carousel going on and off) have no
 * rotation of their own to drive.
 */
public class TextChainAdHelper {
    public void start() {
    }

    public void stop() {
    }

    public void loadAd(Context context, ViewGroup container, String position) {
        if (!(context instanceof android.app.Activity) || container == null) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd((android.app.Activity) context, position, new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                if (adInfo == null || adInfo.getAdView() == null) {
                    return;
                }
                container.removeAllViews();
                container.addView(adInfo.getAdView());
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void adExposed(AdInfo adInfo) {
            }

            @Override
            public void adClicked(AdInfo adInfo) {
            }

            @Override
            public void adClose(AdInfo adInfo) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
    }
}
