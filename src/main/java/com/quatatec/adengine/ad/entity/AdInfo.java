/*
 * Carries one request's state between AdManagerImpl, the listener and the ad views. The position
 * is fixed when the object is built. The manager rewrites the source, id, style and content id for
 * each source it tries, then sets the view and the source's ad object when one fills. The same
 * object is handed to every listener callback, so a caller reads the final values from it.
 */
package com.quatatec.adengine.ad.entity;

import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.quatatec.adengine.ad.view.AbsCarouselAdView;
import com.quatatec.adengine.bean.AdsenseExtra;
import com.quatatec.adengine.bean.ConfigSelfBean;

/**
 * One ad request and what it brought: the position asked for, the source and slot id that
 * answered, the view to show, and the source's own ad object.
 */
public class AdInfo {
    /**
     * The only field fixed at construction; the key that config lookups and position-name tests
     * use.
     */
    private final String position;
    private String adSource;
    private String adId;
    private String adStyle;
    private String adContentId;
    private AdsenseExtra adsenseExtra;
    /**
     * For text-chain positions this holds the carousel; otherwise it holds the SDK ad's view, the
     * interaction card, the splash view or the self-content view.
     */
    private View adView;
    private AbsCarouselAdView adCarouselView;
    /**
     * Set only by the path for the app's own operation content, before that view is built.
     */
    private ConfigSelfBean configSelfBean;
    /**
     * Set by the Pangle feed path, before the view is built.
     */
    private TTFeedAd ttFeedAd;
    private TTNativeExpressAd ttDrawFeedAd;
    /**
     * Set by the GDT path as soon as an ad is loaded.
     */
    private NativeUnifiedADData nativeUnifiedADData;
    private NativeResponse nativeResponse;

    public AdInfo(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getAdContentId() {
        return adContentId;
    }

    public void setAdContentId(String adContentId) {
        this.adContentId = adContentId;
    }

    public AdsenseExtra getAdsenseExtra() {
        return adsenseExtra;
    }

    public void setAdsenseExtra(AdsenseExtra adsenseExtra) {
        this.adsenseExtra = adsenseExtra;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    /** The carousel of a text-chain position's ad, null for other positions. */
    public AbsCarouselAdView getAdCarouselView() {
        return adCarouselView;
    }

    public void setAdCarouselView(AbsCarouselAdView adCarouselView) {
        this.adCarouselView = adCarouselView;
    }

    public ConfigSelfBean getConfigSelfBean() {
        return configSelfBean;
    }

    public void setConfigSelfBean(ConfigSelfBean configSelfBean) {
        this.configSelfBean = configSelfBean;
    }

    public TTFeedAd getTtFeedAd() {
        return ttFeedAd;
    }

    public void setTtFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }

    public TTNativeExpressAd getTTDrawFeedAd() {
        return ttDrawFeedAd;
    }

    public NativeUnifiedADData getNativeUnifiedADData() {
        return nativeUnifiedADData;
    }

    public void setNativeUnifiedADData(NativeUnifiedADData nativeUnifiedADData) {
        this.nativeUnifiedADData = nativeUnifiedADData;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    @Override
    public String toString() {
        // Shows only position, source and slot id, which are the fields that identify the request.
        return "AdInfo{position=" + position + ", adSource=" + adSource + ", adId=" + adId + "}";
    }
}
