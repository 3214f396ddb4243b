/*
 * Contract for requesting ads for an activity by position, with results reported through a
 * listener. Preloading reports through a separate preloading listener.
 */
package com.quatatec.adengine.ad.listener;

import android.app.Activity;

/**
 * 广告的基本操作
 */
public interface AdManager {

    void preLoadRewardAd(Activity activity, String adPosition, AdPreloadingListener listener);

    void loadSplashAd(Activity activity, String adPosition, AdListener listener);

    void loadAd(Activity activity, String adPosition, AdListener listener);

    void loadAd(Activity activity, String adPosition, AdListener listener, String specifyAdPlan, String screenSource);
}
