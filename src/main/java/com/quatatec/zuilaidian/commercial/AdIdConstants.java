/*
 * Ad slot identifiers, one per ad format, kept as public static fields that are not final, so any
 * code can reassign them while the app runs.
 */
package com.quatatec.zuilaidian.commercial;

/**
 * 广告ID管理类
 */

public class AdIdConstants {
    public static String splashAdId = "YOUR_SPLASH_AD_ID";

    public static String feedAdId = "YOUR_FEED_AD_ID";

    public static String bannerAdId = "YOUR_BANNER_AD_ID";

    public static String rewardAdId = "YOUR_REWARD_AD_ID";

    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_ID";

    public static String nativeAdId = "YOUR_NATIVE_AD_ID";
}
