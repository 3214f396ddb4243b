/*
 * Maps an ad's position string to the in-house ad view subclass that renders it.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.app.Activity;
import android.text.TextUtils;

import com.quatatec.adengine.ad.entity.AdInfo;

/**
 * 自家运营位 广告view的创建类
 */
public class SelfAdaptAdView {

    /**
     * A null ad or an empty position returns null, so callers must check the result. Each case
     * creates a new view with the given activity; the view is not loaded or bound here.
     */
    public static BaseSelfAdView createAdView(Activity activity, AdInfo adInfo) {


        if (adInfo == null || TextUtils.isEmpty(adInfo.getPosition())) {
            return null;
        }

        BaseSelfAdView castAdView;
        // Positions are matched exactly and are case-sensitive. For example, "zuidian_start_hot"
        // yields a splash view, and an unlisted position reaches the default case.
        switch (adInfo.getPosition()) {
            case "zuidian_home_insert":// 首页插屏
            case "zuidian_launcher_insert":
                castAdView = new SelfSinglePicAdView(activity);
                break;
            case "zuidian_start_cold":// 冷启动全屏开屏广告
            case "zuidian_start_hot":// 热启动全屏开屏广告
                castAdView = new SelfSplashAdView(activity);
                break;
            case "zuidian_15detail_banner":
            case "zuidian_airdetail_banner":
            case "zuidian_home_float_banner":
                castAdView = new SelfFloatBannerAdView(activity);
                break;
            case "zuidian_home_bottomfloat"://  浮动纯图
                castAdView = new SelfPurePicView(activity);
                break;
            case "zuidian_home_topbanner":
                castAdView = new SelfTopBannerAdView(activity);
                break;
            case "zuidian_home_bottom_insert"://  长驻
                castAdView = new SelfInteractionAlwaysView(activity);
                break;
            case "zuidian_hometop":
            case "zuidian_desktop":
                castAdView = new SelfFloatSinglePicAdView(activity);
                break;
            case "zuidian_home_left_icon":// 首页快捷icon
            case "zuidian_home_voiceright_icon":// 首页快捷icon
                castAdView = new SelfFloatIconAdView(activity);
                break;
            case "zuidian_home_txtlink"://  文字链
            case "zuidian_home_rlixiafang_txtlink":
            case "zuidian_15detail_rlixiafang_txtlink":
            case "zuidian_home_24H_txtlink":
            case "zuidian_home_life_txtlink":
            case "zuidian_home_weathervideo_txtlink":
            case "zuidian_15day_calendar_txtlink":
            case "zuidian_15day_Fortune_txtlink":
            case "zuidian_air_health_txtlink":
            case "zuidian_air_24H_txtlink":
            case "zuidian_air_15day_txtlink":
                castAdView = new SelfTextChainChildAdView(activity);
                break;
            // Any unlisted position falls back to the big-picture info-stream layout.
            default:
                castAdView = new SelfInfoStreamBigPicAdView(activity);
                break;
        }
        return castAdView;
    }
}
