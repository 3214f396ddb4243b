package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

/** Loads a home ad position into a container, shown only when an ad arrives. */
public class HomeAdLoader {
    private static HomeAdLoader instance;

    public static synchronized HomeAdLoader getInstance(FragmentActivity activity) {
        if (instance == null) {
            instance = new HomeAdLoader();
        }
        return instance;
    }

    public void loadAd(Activity activity, String position, ViewGroup container) {
        if (activity == null || container == null) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd(activity, position, showIn(container, null));
    }

    /**
     * The listener that shows a position's ad in its container: shown when an ad arrives, hidden
     * on an error or when the ad closes (then onClose runs, when given).
     */
    static AdListener showIn(ViewGroup container, Runnable onClose) {
        return new AdListener() {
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
                if (onClose != null) {
                    onClose.run();
                }
            }
        };
    }
}
