/*
 * Forwards reward-video events to an IAdLoadListener and to the interaction listener attached to
 * the loaded IRewardVideoAd. It sends tracking URLs from the XNAdInfo with type 1 on load and type
 * 3 on exposure. onAdLoaded stores rewardAd, which the close and exposure handlers then read, so
 * it must run first. An error is passed to the interaction listener as a close.
 */
package unnamed;

import android.content.Context;

import com.bison.advert.core.ad.listener.reward.IRewardVideoAd;
import com.bison.advert.core.loader.inter.IAdLoadListener;
import com.bison.advert.core.nativ.listener.NativeAdInteractionListener;
import com.bison.advert.info.XNAdInfo;
import com.bison.advert.opensdk.LogUtil;

public class RewardAdListenerAdapter implements RewardAdCallback {
    public static final String TAG = "RewardAdListenerAdapter";

    public Context context;
    public XNAdInfo adInfo;
    public IAdLoadListener loadListener;
    public IRewardVideoAd rewardAd;
    /**
     * Set on the first exposure so that tracking and the listener call happen once, even if
     * exposure fires repeatedly.
     */
    public volatile boolean exposureReported;

    public RewardAdListenerAdapter(Context context, XNAdInfo adInfo, IAdLoadListener loadListener) {
        this.context = context;
        this.adInfo = adInfo;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdLoaded(IRewardVideoAd rewardAd) {
        this.rewardAd = rewardAd;
        //请求成功回调自主上报
        String[] urls = adInfo.getResponUrl();
        LogUtil.d(TAG, "send onAdLoaded");
        // The response URLs are reported before the load listener hears of the ad.
        TrackingReporter.report(context, urls, 1);
        if(loadListener != null) {
            loadListener.onAdLoaded(rewardAd);
        }
    }

    @Override
    public void onAdClosed() {
        if(rewardAd.getInteractionListener() != null) {
            ((NativeAdInteractionListener)rewardAd.getInteractionListener()).onAdClosed();
        }
    }

    @Override
    public void onAdExposure() {
        if(!exposureReported) {
            exposureReported = true;
            //渲染成功回调自主上报
            String[] urls = adInfo.getMonitorUrl();
            LogUtil.d(TAG, "send onADExposure");
            TrackingReporter.report(context, urls, 3);
            if(rewardAd.getInteractionListener() != null) {
                ((NativeAdInteractionListener)rewardAd.getInteractionListener()).onAdExposure();
            }
        }
    }

    @Override
    public void onVideoCached() {
        //do nothing
    }

    @Override
    public void onReward() {
        //do nothing
    }

    @Override
    public void onAdError(String errcode, String errmsg) {
        // An error can arrive when no ad was loaded, so rewardAd is null-checked here, unlike in
        // the other handlers.
        if(rewardAd != null && rewardAd.getInteractionListener() != null) {
            ((NativeAdInteractionListener)rewardAd.getInteractionListener()).onAdClosed();
        }
    }
}
