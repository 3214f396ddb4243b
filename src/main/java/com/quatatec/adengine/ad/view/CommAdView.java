package com.quatatec.adengine.ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

/**
 * Base of the ad engine's views: inflates the subclass's layout (getLayoutId, 0 for none), then
 * initView finds its views; parseAd shows an ad, and its exposure, click, close and error go to
 * the AdListener of the request.
 */
public abstract class CommAdView extends FrameLayout {
    public final Context mContext;
    public AdInfo mAdInfo;
    public AdListener mAdListener;

    public CommAdView(Context context) {
        super(context);
        mContext = context;
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        initView();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /** Takes the ad to show; subclasses bind it after this. */
    public void parseAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    /** A tap on closeView closes the ad. */
    public void setOnAdCloseClickListener(View closeView) {
        if (closeView != null) {
            closeView.setOnClickListener(v -> adClose(mAdInfo));
        }
    }

    public void adExposed(AdInfo adInfo) {
        if (mAdListener != null) {
            mAdListener.adExposed(adInfo);
        }
    }

    public void adClicked(AdInfo adInfo) {
        if (mAdListener != null) {
            mAdListener.adClicked(adInfo);
        }
    }

    public void adClose(AdInfo adInfo) {
        if (mAdListener != null) {
            mAdListener.adClose(adInfo);
        }
    }

    public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
        if (mAdListener != null) {
            mAdListener.adError(adInfo, errorCode, errorMsg);
        }
    }
}
