// Stand-in for the bison ad SDK (com.bison.advert, the maker's internal ad SDK), which no registry
// serves: its reward-video callback, under the name the app's files use.
package unnamed;

import com.bison.advert.core.ad.listener.reward.IRewardVideoAd;

public interface RewardAdCallback {
    void onAdLoaded(IRewardVideoAd rewardAd);

    void onAdClosed();

    void onAdExposure();

    void onVideoCached();

    void onReward();

    void onAdError(String errcode, String errmsg);
}
