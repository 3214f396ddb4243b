/*
 * Turns a position's server config into one ad. loadAd checks the position, wraps the caller's
 * listener so that nothing reaches a destroyed activity, then has requestSource walk the source
 * list by index, where each source's NoFill callback moves on to the next index. A single AdInfo
 * per request is rewritten by every source tried, so on success or final error it describes the
 * last source asked. requestCsj and requestYlh turn a filled SDK ad into a view, while showSelf
 * reads stored operation content and calls no SDK. preLoadRewardAd works on its own, asking only
 * the first Pangle entry and returning no view.
 */
package com.quatatec.adengine.ad.admanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.ads.interaction.InteractionCsjStxwHolder;
import com.pelvivel.jk.weather.modules.ads.interaction.InteractionYlhStxwHolder;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.lifecycle.ActivityFragmentLifecycle;
import com.quatatec.adengine.ad.lifecycle.AdRequestManagerFragment;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.ad.listener.AdManager;
import com.quatatec.adengine.ad.listener.AdPreloadingListener;
import com.quatatec.adengine.ad.view.CommAdView;
import com.quatatec.adengine.ad.view.NewTextChainAdView;
import com.quatatec.adengine.ad.view.PlainAdView;
import com.quatatec.adengine.ad.view.selfview.BaseSelfAdView;
import com.quatatec.adengine.ad.view.selfview.SelfAdaptAdView;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.constant.Constants;
import com.quatatec.adengine.utils.GsonUtils;
import com.quatatec.statistic.AdStatisticUtil;
import com.quatatec.statistic.xnplus.NPAdUtils;

import java.util.Collections;
import java.util.List;

import unnamed.PreferenceStore;

/**
 * Loads the ad of one position: a position that the server config does not open, or that is
 * still hidden for a new install (registerHiddenDays), is refused at once and asks no SDK. An
 * open one asks its sources in the config's order, Pangle ("chuanshanjia"), GDT ("youlianghui")
 * and the app's own operation content ("ziyunying"), until one fills it; when none fills, the
 * listener gets adError with the last source's message. An SDK ad is shown in a plain view, an
 * interaction position's ("..._insert") in the interaction card, a text-chain position's in its
 * carousel. Each source asked is reported (AdStatisticUtil ad_request), and so is its no-fill
 * (ad_request_result). Results that come after the requesting activity is destroyed are dropped
 * (AdRequestManagerFragment).
 */
public class AdManagerImpl implements AdManager {
    /**
     * Sent to adError when the position has no config entry or its isOpen is anything but 1.
     */
    public static final int CODE_CLOSED = 1001;
    /**
     * Sent to adError while the install is younger than the position's registerHiddenDays.
     */
    public static final int CODE_HIDDEN = 1002;
    /**
     * Used when every source failed, when none is configured, and by preLoadRewardAd for any SDK
     * error or a missing Pangle entry.
     */
    public static final int CODE_NO_FILL = 1003;
    /**
     * Compared with each AdsInfosBean's getAdSource() to choose the loader.
     */
    public static final String SOURCE_CSJ = "chuanshanjia";
    public static final String SOURCE_YLH = "youlianghui";
    /**
     * 86,400,000 ms. Because it is a long, registerHiddenDays * DAY_MILLIS is worked out in long
     * arithmetic, so 30 days gives 2,592,000,000 without int overflow.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Refuses positions just as loadAd does, then loads one reward video from the first Pangle
     * entry only. No other source is tried, there is no destroyed check, and the listener is not
     * wrapped.
     */
    @Override
    public void preLoadRewardAd(Activity activity, String adPosition, AdPreloadingListener listener) {
        AdInfo info = new AdInfo(adPosition);
        ConfigBean.AdListBean bean = AdsConfig.getInstance(activity).getConfig(adPosition);
        int refusal = refusal(bean);
        if (refusal != 0) {
            listener.adError(info, refusal, refusalMessage(refusal));
            return;
        }
        // Picks the first Pangle entry in config order, so a list of [GDT, Pangle] still preloads
        // from its Pangle entry.
        ConfigBean.AdListBean.AdsInfosBean source = firstSource(bean, SOURCE_CSJ);
        if (source == null) {
            listener.adError(info, CODE_NO_FILL, "no reward source");
            return;
        }
        info.setAdSource(SOURCE_CSJ);
        info.setAdId(source.getAdId());
        AdSlot slot = new AdSlot.Builder().setCodeId(source.getAdId()).setAdCount(1).build();
        // adSuccess is sent on load and does not wait for onRewardVideoCached, which does nothing.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's own error code is dropped; only its message is passed on, under
                // CODE_NO_FILL.
                listener.adError(info, CODE_NO_FILL, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                listener.adSuccess(info);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    @Override
    public void loadSplashAd(Activity activity, String adPosition, AdListener listener) {
        // Splash positions go through the common path; requestCsj picks them out by the
        // "zuidian_start" prefix.
        loadAd(activity, adPosition, listener);
    }

    @Override
    public void loadAd(Activity activity, String adPosition, AdListener listener) {
        loadAd(activity, adPosition, listener, null, null);
    }

    /** The stand-in SDKs know no ad plans or screen sources, so those two are not passed on. */
    @Override
    public void loadAd(Activity activity, String adPosition, AdListener listener, String specifyAdPlan, String screenSource) {
        // Returns without calling the listener, so the caller gets no callback at all.
        if (activity.isDestroyed()) {
            return; // nothing is handed to a destroyed activity
        }
        AdInfo info = new AdInfo(adPosition);
        ConfigBean.AdListBean bean = AdsConfig.getInstance(activity).getConfig(adPosition);
        int refusal = refusal(bean);
        if (refusal != 0) {
            listener.adError(info, refusal, refusalMessage(refusal));
            return;
        }
        info.setAdsenseExtra(bean.getAdsenseExtra());
        PreferenceStore store = PreferenceStore.getInstance();
        // Set once, on the first request that passes the refusal check; after that the stored
        // non-zero value is kept.
        if (store.getLong(Constants.FIRST_REQUEST_AD_TIME, 0L) == 0L) {
            store.putLong(Constants.FIRST_REQUEST_AD_TIME, System.currentTimeMillis());
        }
        // The fragment held by this activity's FragmentManager supplies the lifecycle. Wrapping
        // the listener here means every later callback, including those from SDK threads or views,
        // passes the destroyed check.
        ActivityFragmentLifecycle lifecycle = AdRequestManagerFragment.fragmentGet(activity.getFragmentManager()).getAdLifecycle();
        // Starts at index 0. "no ad source" becomes the error message only if the list is null or
        // empty.
        requestSource(activity, bean.getAdsInfos(), 0, info, new LifecycleAdListener(lifecycle, listener), "no ad source");
    }

    /** Hands a request's results to its listener until the requesting activity is destroyed. */
    private static class LifecycleAdListener implements AdListener {
        private final ActivityFragmentLifecycle lifecycle;
        private final AdListener listener;

        LifecycleAdListener(ActivityFragmentLifecycle lifecycle, AdListener listener) {
            this.lifecycle = lifecycle;
            this.listener = listener;
        }

        @Override
        public void adSuccess(AdInfo adInfo) {
            // The state is checked when each callback arrives, so a success sent before
            // destruction can be followed by exposure or close events that are dropped.
            if (!lifecycle.isDestroyed()) {
                listener.adSuccess(adInfo);
            }
        }

        @Override
        public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
            if (!lifecycle.isDestroyed()) {
                listener.adError(adInfo, errorCode, errorMsg);
            }
        }

        @Override
        public void adExposed(AdInfo adInfo) {
            if (!lifecycle.isDestroyed()) {
                listener.adExposed(adInfo);
            }
        }

        @Override
        public void adClicked(AdInfo adInfo) {
            if (!lifecycle.isDestroyed()) {
                listener.adClicked(adInfo);
            }
        }

        @Override
        public void adClose(AdInfo adInfo) {
            if (!lifecycle.isDestroyed()) {
                listener.adClose(adInfo);
            }
        }

        @Override
        public void adSkipped(AdInfo adInfo) {
            if (!lifecycle.isDestroyed()) {
                listener.adSkipped(adInfo);
            }
        }

        @Override
        public void onADStatusChanged(AdInfo adInfo) {
            if (!lifecycle.isDestroyed()) {
                listener.onADStatusChanged(adInfo);
            }
        }
    }

    /** 0 when the position may ask its sources, else the refusal's error code. */
    private static int refusal(ConfigBean.AdListBean bean) {
        // A null entry counts as closed, and so does any isOpen other than 1. This test runs
        // before the hiding test.
        if (bean == null || bean.getIsOpen() != 1) {
            return CODE_CLOSED;
        }
        if (bean.getRegisterHiddenDays() > 0) {
            long installTime = PreferenceStore.getInstance().getLong(Constants.FIRST_INSTALL_TIME, 0L);
            // Example: with registerHiddenDays 3 and an install 2 days ago, 172,800,000 <
            // 259,200,000, so CODE_HIDDEN is returned. An unrecorded install time (0) skips the
            // hiding.
            if (installTime > 0 && System.currentTimeMillis() - installTime < bean.getRegisterHiddenDays() * DAY_MILLIS) {
                return CODE_HIDDEN;
            }
        }
        return 0;
    }

    private static String refusalMessage(int code) {
        // Only the two refusal codes reach here, so every code that is not CODE_CLOSED gets the
        // hidden text.
        return code == CODE_CLOSED ? "position closed" : "position hidden for new installs";
    }

    /**
     * Returns the first entry in list order whose source equals adSource, or null when there is
     * none or the list is null.
     */
    private static ConfigBean.AdListBean.AdsInfosBean firstSource(ConfigBean.AdListBean bean, String adSource) {
        if (bean.getAdsInfos() != null) {
            for (ConfigBean.AdListBean.AdsInfosBean source : bean.getAdsInfos()) {
                if (adSource.equals(source.getAdSource())) {
                    return source;
                }
            }
        }
        return null;
    }

    /** Asks sources[index]; on no-fill goes on with the next, after the last reports adError. */
    private void requestSource(Activity activity, List<ConfigBean.AdListBean.AdsInfosBean> sources, int index,
                               AdInfo info, AdListener listener, String lastMessage) {
        // Reached for a null or empty list and after the last source failed; in the second case
        // lastMessage is that last source's own message.
        if (sources == null || index >= sources.size()) {
            listener.adError(info, CODE_NO_FILL, lastMessage);
            return;
        }
        ConfigBean.AdListBean.AdsInfosBean source = sources.get(index);
        // These setters overwrite the shared AdInfo, so after a fall-through it no longer holds
        // the earlier source's values.
        info.setAdSource(source.getAdSource());
        info.setAdId(source.getAdId());
        info.setAdStyle(source.getAdStyle());
        info.setAdContentId(source.getAdContentId());
        // Each source gets its own report object, so each no-fill below is recorded against the
        // source that failed.
        AdStatisticUtil.ParameterDataBean report = AdStatisticUtil.getParameterDataBean(
                NPAdUtils.getPageId(info.getPosition()), source.getAdStyle(), info.getPosition(), source.getAdSource());
        AdStatisticUtil.adRequest(report);
        // Calling this records the failure and recurses to index + 1. Example with [Pangle, GDT]:
        // Pangle's onError calls it and GDT is asked at index 1; if GDT fails too, index 2 is past
        // the end, so adError carries GDT's message.
        NoFill noFill = message -> {
            report.request_result = AdStatisticUtil.getErrorInfo(CODE_NO_FILL, message);
            AdStatisticUtil.adRequestResult(report);
            requestSource(activity, sources, index + 1, info, listener, message);
        };
        if (SOURCE_CSJ.equals(source.getAdSource())) {
            requestCsj(activity, source, info, listener, noFill);
        } else if (SOURCE_YLH.equals(source.getAdSource())) {
            requestYlh(activity, source, info, listener, noFill);
        } else if (AdsConfig.SOURCE_SELF.equals(source.getAdSource())) {
            showSelf(activity, info, listener, noFill);
        } else {
            // An unknown source name fills nothing and passes at once to the next entry.
            noFill.onNoFill("no loader for source " + source.getAdSource());
        }
    }

    private interface NoFill {
        void onNoFill(String message);
    }

    private void requestCsj(Activity activity, ConfigBean.AdListBean.AdsInfosBean source, AdInfo info,
                            AdListener listener, NoFill noFill) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Asks for one ad at the screen's pixel size, with deep links allowed.
        AdSlot slot = new AdSlot.Builder().setCodeId(source.getAdId()).setSupportDeepLink(true)
                .setImageAcceptedSize(width, height).setAdCount(1).build();
        // Positions starting with "zuidian_start" load a splash ad; every other position loads a
        // feed ad.
        if (info.getPosition().startsWith("zuidian_start")) {
            adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    noFill.onNoFill(message);
                }

                @Override
                public void onTimeout() {
                    // A timeout, like an error, falls through to the next source.
                    noFill.onNoFill("timeout");
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            listener.adClicked(info);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            listener.adExposed(info);
                        }

                        @Override
                        public void onAdSkip() {
                            // Both skip and time-over reach the listener as adClose; adSkipped is
                            // never sent here.
                            listener.adClose(info);
                        }

                        @Override
                        public void onAdTimeOver() {
                            listener.adClose(info);
                        }
                    });
                    // The view is set before adSuccess so that the listener can read getAdView.
                    info.setAdView(ad.getSplashView());
                    listener.adSuccess(info);
                }
            });
            return;
        }
        adNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                noFill.onNoFill(message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list counts as no fill, so the next source is tried.
                if (ads == null || ads.isEmpty()) {
                    noFill.onNoFill("empty feed");
                    return;
                }
                // Only the first ad is used, matching the count of 1 set on the slot.
                TTFeedAd ad = ads.get(0);
                info.setTtFeedAd(ad);
                // Interaction positions get the card and adSuccess directly, skipping deliver. A
                // position ending in "_insert" therefore never gets a carousel, even if its name
                // contains "txtlink".
                if (isInteraction(info)) {
                    View card = interactionCard(activity);
                    InteractionCsjStxwHolder holder = new InteractionCsjStxwHolder(card, activity, ad,
                            NPAdUtils.getPageId(info.getPosition()), info.getAdStyle(), info.getPosition());
                    holder.setCloseListener(() -> listener.adClose(info));
                    holder.showAd();
                    info.setAdView(card);
                    listener.adSuccess(info);
                    return;
                }
                PlainAdView view = new PlainAdView(activity, ad.getTitle());
                // The container is registered for the ad, with the title as its creative view.
                // Both kinds of click reach the listener as adClicked.
                ad.registerViewForInteraction(view.adContainer, view.titleView, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View clicked, TTNativeAd clickedAd) {
                        listener.adClicked(info);
                    }

                    @Override
                    public void onAdCreativeClick(View clicked, TTNativeAd clickedAd) {
                        listener.adClicked(info);
                    }

                    @Override
                    public void onAdShow(TTNativeAd shown) {
                        listener.adExposed(info);
                    }
                });
                deliver(activity, info, listener, view);
            }
        });
    }

    private void requestYlh(Activity activity, ConfigBean.AdListBean.AdsInfosBean source, AdInfo info,
                            AdListener listener, NoFill noFill) {
        // The app id and slot id both come from the config entry; loadData(1) asks for one ad.
        new NativeUnifiedAD(activity, source.getAdsAppId(), source.getAdId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                if (ads == null || ads.isEmpty()) {
                    noFill.onNoFill("empty feed");
                    return;
                }
                NativeUnifiedADData ad = ads.get(0);
                info.setNativeUnifiedADData(ad);
                if (isInteraction(info)) {
                    View card = interactionCard(activity);
                    InteractionYlhStxwHolder holder = new InteractionYlhStxwHolder(card, activity, ad,
                            NPAdUtils.getPageId(info.getPosition()), info.getAdStyle(), info.getPosition());
                    holder.setCloseListener(() -> listener.adClose(info));
                    holder.showAd();
                    info.setAdView(card);
                    listener.adSuccess(info);
                    return;
                }
                PlainAdView view = new PlainAdView(activity, ad.getTitle());
                // Binds the ad to the container, with the title as its one clickable view.
                ad.bindAdToView(activity, view.adContainer, null, Collections.singletonList(view.titleView));
                ad.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        listener.adExposed(info);
                    }

                    @Override
                    public void onADClicked() {
                        listener.adClicked(info);
                    }

                    @Override
                    public void onADError(AdError error) {
                        // An error after binding goes to adError with the SDK's code. It does not
                        // go to NoFill, so no further source is tried.
                        listener.adError(info, error.getErrorCode(), error.getErrorMsg());
                    }

                    @Override
                    public void onADStatusChanged() {
                        listener.onADStatusChanged(info);
                    }
                });
                deliver(activity, info, listener, view);
            }

            @Override
            public void onNoAD(AdError error) {
                // No ad from GDT falls through to the next source, passing on the SDK's message.
                noFill.onNoFill(error.getErrorMsg());
            }
        }).loadData(1);
    }

    /**
     * The app's own content: the operation data kept for the source's content id, shown in the
     * position's view (SelfAdaptAdView). Content that is missing or has no picture fills nothing.
     */
    private void showSelf(Activity activity, AdInfo info, AdListener listener, NoFill noFill) {
        // A null content id is treated as empty, and the id is trimmed before it is used as a
        // preference key suffix.
        String id = info.getAdContentId() == null ? "" : info.getAdContentId().trim();
        ConfigSelfBean content = GsonUtils.init().fromJsonObject(
                PreferenceStore.getInstance().getString(AdsConfig.KEY_SELF_PREFIX + id, ""), ConfigSelfBean.class);
        // Content with no picture URLs counts as no fill, just like missing content.
        if (content == null || content.getImgUrls() == null || content.getImgUrls().isEmpty()) {
            noFill.onNoFill("no operation content " + id);
            return;
        }
        info.setConfigSelfBean(content);
        BaseSelfAdView view = SelfAdaptAdView.createAdView(activity, info);
        view.setAdListener(listener);
        // deliver sends adSuccess before parseAd binds the content, so the listener gets the view
        // before it is filled.
        deliver(activity, info, listener, view);
        view.parseAd(info);
    }

    private static boolean isInteraction(AdInfo info) {
        // A suffix test, e.g. "home_insert" matches but "insert_home" does not.
        return info.getPosition().endsWith("_insert");
    }

    private static View interactionCard(Activity activity) {
        // Inflated without a parent; the caller decides where the card is attached.
        return LayoutInflater.from(activity).inflate(R.layout.ad_interaction_card, null);
    }

    /** Hands the ad's view over; a text-chain position's ad goes in its carousel. */
    private static void deliver(Activity activity, AdInfo info, AdListener listener, CommAdView view) {
        // Matches "txtlink" anywhere in the position name.
        if (info.getPosition().contains("txtlink")) {
            NewTextChainAdView carousel = new NewTextChainAdView(activity);
            carousel.setAdListener(listener);
            // The carousel gets the listener and is built around the ad's view. The carousel, not
            // the inner view, becomes both adCarouselView and adView.
            carousel.initInflateAdView(info, view);
            info.setAdCarouselView(carousel);
            info.setAdView(carousel);
        } else {
            info.setAdView(view);
        }
        // Every path through deliver ends in exactly one adSuccess.
        listener.adSuccess(info);
    }
}
