/*
 * Presenter for the weather details screen that loads one banner ad through the ad engine's
 * manager and reports the outcome to an AdViewCallback. A successful load hands the ad's view to
 * the callback. An error or a close both end in onAdClosed, so the caller handles a failed load
 * and a dismissal the same way.
 */
package com.pelvivel.jk.weather.modules.weatherdetail.mvp.fragment.mvp.presenter;

import android.app.Activity;
import android.widget.FrameLayout;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.mvp.base.BasePresenter;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.ad.listener.AdManager;

import javax.inject.Inject;

import unnamed.AdViewCallback;
import unnamed.WeatherdetailsContract;

@FragmentScope
public class WeatherdetailsPresenter extends BasePresenter<WeatherdetailsContract.Model, WeatherdetailsContract.View> {
    public AdManager adManager = null;

    @Inject
    public WeatherdetailsPresenter(WeatherdetailsContract.Model model, WeatherdetailsContract.View rootView) {
        super(model, rootView);
    }

    public void requestFloatPushAd(Activity activity, AdViewCallback callback, FrameLayout container) {
        // The manager is fetched on the first request and reused by later calls on this presenter.
        if (adManager == null) {
            adManager = NiuAdEngine.getAdsManger();
        }
        adManager.loadAd(activity, "zuidian_15detail_banner", new AdListener() {
            @Override
            public void adSuccess(AdInfo ad) {

                // Nothing is passed to the callback when the container is null or the ad has no
                // view; the container itself is only checked, not filled here.
                if (container != null) {
                    if (ad != null && ad.getAdView() != null) {
                        callback.showAdView(ad.getAdView());
                    }
                }

            }

            @Override
            public void adExposed(AdInfo ad) {

            }

            @Override
            public void adError(AdInfo ad, int i, String errorMsg) {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void adClicked(AdInfo ad) {

            }

            @Override
            public void adClose(AdInfo ad) {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });

    }
}
