/*
 * Loads Pangle splash and feed ads through TTAdSdk and caches each loaded ad in a static map keyed
 * by its code id, so it can be displayed later. A caller first calls loadSplashAd2 or loadFeedAd2
 * and waits for onLoaded, then calls showSplashAd or showFeedAd with the same code id. The show
 * methods remove the ad from the cache, so each loaded ad is displayed at most once, and a second
 * show without a new load does nothing. The caches are plain HashMaps shared by all callers of the
 * singleton. The sourceTag passed to the show methods is attached to the show and click tracking
 * events.
 */
package com.quatatec.zuilaidian.commercial;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 穿山甲广告视图Manager
 */
public class CommercialAdManager {
    private static CommercialAdManager instance;

    public static int splashRequestCode = 1001;

    public static int feedRequestCode = 1002;

    /**
     * Holds at most one pending splash ad per code id; a new successful load for the same id
     * replaces the earlier ad.
     */
    public static Map<String, TTSplashAd> splashAds = new HashMap<>();

    /**
     * Holds at most one pending feed ad per code id, which is the first ad of the latest
     * successful load.
     */
    public static Map<String, TTFeedAd> feedAds = new HashMap<>();

    private CommercialAdManager() {
    }

    /**
     * Creates the singleton lazily while holding the class lock; the instance holds no state of
     * its own, because both caches are static.
     */
    public static CommercialAdManager getInstance() {
        synchronized (CommercialAdManager.class) {
            if (instance == null) {
                instance = new CommercialAdManager();
            }
        }
        return instance;
    }

    /**
     * Requests a splash ad sized to the full screen. The result arrives asynchronously through the
     * SDK listener, and only a successful load is cached.
     */
    public void loadSplashAd2(Context context, String codeId, AdLoadListener listener, String sourceTag) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
                .build();
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = adManager.createAdNative(context);
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // The numeric SDK error code is dropped; only the message reaches the listener.
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }


            @Override
            public void onTimeout() {
                if (listener != null) {
                    listener.onTimeout();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The ad is cached before the listener is notified, so a listener that calls
                // showSplashAd straight away finds it.
                splashAds.put(codeId, ad);
                if (listener != null) {
                    listener.onLoaded(ad);
                }
            }
        });

    }


    /**
     * Returns the cached ad and removes it from the cache, or returns null when nothing is cached
     * for this id.
     */
    public TTSplashAd takeSplashAd(String codeId) {
        TTSplashAd ttSplashAd = null;
        if (splashAds.get(codeId) != null) {
            ttSplashAd = splashAds.get(codeId);
            splashAds.remove(codeId);
        }
        return ttSplashAd;
    }


    /**
     * Does nothing when no splash ad is cached for adId.
     */
    public void showSplashAd(Activity activity, String adId, String sourceTag) {
        TTSplashAd ad = takeSplashAd(adId);
        if (ad != null) {
            final View splashView = ad.getSplashView();
            // Adding the view to the window's decor view at full size lays the splash ad over the
            // whole activity content.
            ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
            vp.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Show and click events are tracked with position "-1" and a fixed title. Skipping the
            // ad or letting its timer end removes the overlay again.
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdTracker.trackClick(sourceTag, adId, "-1", "无");
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdTracker.trackShow(sourceTag, adId, "-1", "无");
                }

                @Override
                public void onAdSkip() {
                    vp.removeView(splashView);
                }

                @Override
                public void onAdTimeOver() {
                    vp.removeView(splashView);
                }
            });
        }
    }


    /**
     * Take-once lookup with the same contract as takeSplashAd, applied to the feed cache.
     */
    public TTFeedAd takeFeedAd(String codeId) {
        TTFeedAd ttFeedAd = null;
        if (feedAds.get(codeId) != null) {
            ttFeedAd = feedAds.get(codeId);
            feedAds.remove(codeId);
        }
        return ttFeedAd;
    }

    /**
     * Requests a single feed ad with a 250 by 211 dp image size, converted to pixels by
     * DensityUtils.
     */
    public void loadFeedAd2(Context context, String codeId, AdLoadListener listener, String sourceTag) {
        int width = DensityUtils.dp2px(250.0F);
        int height = DensityUtils.dp2px(211.0F);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = adManager.createAdNative(context);
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad is kept. When the list is null or empty, nothing is cached and
                // the listener receives no callback at all.
                if (ads != null && ads.size() > 0) {
                    feedAds.put(codeId, ads.get(0));
                }
                if (listener != null && ads != null && ads.size() > 0) {
                    listener.onLoaded(ads.get(0));
                }
            }
        });

    }


    /**
     * Takes the cached ad, inflates the native layout and fills it from the ad. When contentView
     * is null, the ad is still removed from the cache, but nothing is displayed.
     */
    public void showFeedAd(Activity activity, String codeId, String sourceTag, ViewGroup contentView, final AdCallback callback) {
        TTFeedAd feedAd = takeFeedAd(codeId);
        if (feedAd != null) {
            final View adView = LayoutInflater.from(activity).inflate(R.layout.layout_ads_native_style, null);
            bindFeedView(adView, feedAd);
            if (contentView != null) {
                contentView.addView(adView);
                // contentView is registered as the container and adView as the clickable view.
                // Tracking runs on creative clicks and on show, while a plain click is only
                // forwarded to the callback.
                feedAd.registerViewForInteraction(contentView, adView, new TTNativeAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        TrackingEvents.trackAdClickWithId(sourceTag, codeId, feedAd.getTitle());
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        TrackingEvents.trackAdShowWithId(sourceTag, codeId, feedAd.getTitle());
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }
                });
            }

        }
    }


    /**
     * Binds only the first image and the description; a null view or null ad leaves the layout
     * unchanged.
     */
    private void bindFeedView(View adView, TTFeedAd ttFeedAd) {
        if (adView == null || ttFeedAd == null) {
            return;
        }
        ImageView adImg = adView.findViewById(R.id.ad_img);
        // Glide loads the image only when the ad has at least one image; otherwise adImg keeps its
        // default content.
        if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() > 0) {
            Glide.with(adView.getContext()).load(ttFeedAd.getImageList().get(0).getImageUrl()).into(adImg);
        }
        TextView adDescription = adView.findViewById(R.id.ad_description);
        adDescription.setText(ttFeedAd.getDescription());
    }

}
