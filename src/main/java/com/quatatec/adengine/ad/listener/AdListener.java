package com.quatatec.adengine.ad.listener;

import com.quatatec.adengine.ad.entity.AdInfo;

/**
 * What the engine reports for one loadAd: success with the ad, or an error (a closed or blocked
 * position, or no source filling it), then exposure, click, close and skip of the shown ad.
 */
public interface AdListener {

    void adSuccess(AdInfo adInfo);

    void adError(AdInfo adInfo, int errorCode, String errorMsg);

    void adExposed(AdInfo adInfo);

    void adClicked(AdInfo adInfo);

    default void adClose(AdInfo adInfo) {
    }

    default void adSkipped(AdInfo adInfo) {
    }

    default void onADStatusChanged(AdInfo adInfo) {
    }
}
