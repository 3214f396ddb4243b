// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves and which needs native code:
// it loads no ad and reports "no ad" through the listeners the callers already handle.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** Error code the SDK uses when no ad fills the slot. */
    static final int NO_AD = 20001;
    static final String NO_AD_MESSAGE = "no ad: the Pangle stand-in loads no ads";

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoFillAdNative();
        }
    };

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Answers every request with onError on the main thread, as the SDK answers a no-fill. */
    private static final class NoFillAdNative implements TTAdNative {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
            mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
            loadSplashAd(adSlot, listener);
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }
    }
}
