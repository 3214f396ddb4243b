// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves and which needs native code:
// it loads no ad and reports "no ad" through the listeners the callers already handle.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
