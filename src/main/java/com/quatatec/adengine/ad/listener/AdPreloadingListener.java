package com.quatatec.adengine.ad.listener;

import com.quatatec.adengine.ad.entity.AdInfo;

/**
 * Result of AdManager.preLoadRewardAd: the reward ad is ready, or the position gave none.
 */
public interface AdPreloadingListener {

    void adSuccess(AdInfo adInfo);

    void adError(AdInfo adInfo, int errorCode, String errorMsg);
}
