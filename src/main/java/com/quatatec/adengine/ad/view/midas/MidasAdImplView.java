/*
 * Shows one ad from the Midas SDK inside a RelativeLayout container and reports what happens to it
 * back to the ad engine. parseAd stores the request through the base class and then calls loadAd,
 * which asks MidasAdSdk for the ad by id. The anonymous callback keeps the shared mAdInfo in step
 * with the SDK's events and forwards them to mAdListener or to the base class hooks. For ads that
 * are not open-screen styles, setCustomNativeStyle chooses colors, text sizes, close icons and
 * padding by the ad's position string before the SDK view is added to the container.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valrivel.assemadbase.abs.AbsAdBusinessCallback;
import com.valrivel.assemadbase.config.NativeCustomStyle;
import com.valrivel.assemadbase.model.AdInfoModel;
import com.valrivel.assemadproxy.MidasAdSdk;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.AdConfig;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.config.InitBaseConfig;
import com.quatatec.adengine.utils.DisplayUtil;

import unnamed.LogUtils2;

public class MidasAdImplView extends MidasAdView{

    /**
     * Set by initView from the inflated layout; onAdLoaded adds non-open-screen ads into it, so
     * initView must have run before a load finishes.
     */
    public RelativeLayout adContainer;

    //锁屏广告按钮文案 文案;#F0694B
    public static String LOCK_AD_BTN_COLOR = "#F0694B";
    //锁屏广告其他字体颜色用白色;#ffffff
    public static String LOCK_AD_COLOR = "#ffffff";


    /**
     * Uses only the Context constructor; layout inflation and initView are left to the base class.
     */
    public MidasAdImplView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_midas_impl_view_layout;
    }

    @Override
    public void initView() {
        // The cast assumes the view with id fl_ad_container in ad_midas_impl_view_layout is a
        // RelativeLayout; any other type throws ClassCastException here.
        adContainer = (RelativeLayout) findViewById(R.id.fl_ad_container);
    }

    @Override
    public void parseAd(AdInfo adInfo) {
        // The base call runs first because loadAd reads mAdInfo and mAdListener, which must
        // already be in place.
        super.parseAd(adInfo);
        loadAd();
    }

    //加载广告
    private void loadAd() {
        mAdInfo.getAdId();
        // The style is read once, when the request is made, and captured by the callback, so a
        // later change to mAdInfo does not change how the loaded ad is handled.
        String adStyle = mAdInfo.getAdStyle();
        // Every result arrives through this one callback, and each override calls super before
        // doing its own work.
        MidasAdSdk.loadAd(mAdInfo.getAdId(), new AbsAdBusinessCallback() {


            @Override
            public void onAdLoaded(AdInfoModel adInfo) {
                super.onAdLoaded(adInfo);
                LogUtils2.log("MidasAdImplView","->MidasAdImplView->onAdLoaded()->广告加载成功");
                // Open-screen styles, full or half, use the SDK's own view as is: no custom style,
                // no container, and the click type is left unchanged.
                if ("open_full_screen".equals(adStyle) || "open_half_screen".equals(adStyle)){
                    mAdInfo.setAdView(adInfo.view);
                }else {
                    // The style is set on the SDK model first, so it is already there when
                    // addInContainer places the ad in adContainer.
                    setCustomNativeStyle(adInfo);
                    adInfo.addInContainer(adContainer);
                    // For embedded ads this wrapper view, not the SDK view, becomes the ad view
                    // that the engine shows.
                    mAdInfo.setAdView(MidasAdImplView.this);
                    if (adInfo.isDownloadType){
                        // Click type 1 is set only for download ads; other embedded ads keep
                        // whatever click type mAdInfo already had.
                        mAdInfo.setAdClickType(1);
                    }
                }
                if (mAdListener != null) {
                    // Marking the request, recording the success and notifying the listener share
                    // one try, so an exception from any of them is printed and not passed back to
                    // the SDK. A failure in setReqState or setSuccessTims also skips adSuccess.
                    try {
                        // Request state 1 is written only on success; the error path below leaves
                        // the state as it was.
                        mAdInfo.setReqState(1);
                        AdConfig.setSuccessTims(mAdInfo);
                        mAdListener.adSuccess(mAdInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAdLoadError(String code, String msg) {
                super.onAdLoadError(code, msg);
                LogUtils2.log("MidasAdImplView","->MidasAdImplView->onAdLoadError()->请求穿山甲失败,ErrorCode:" + code+",ErrorMsg:"+msg);
                if (mAdListener != null){
                    // The SDK gives the code as a String while the listener takes an int, so -1
                    // stands in when parsing fails. For example "40029" becomes 40029, but
                    // "timeout", an empty string or null leaves -1.
                    int errorCode = -1;
                    try{
                        errorCode = Integer.parseInt(code);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    // The message is passed on unchanged even when the numeric code could not be
                    // read.
                    mAdListener.adError(mAdInfo,errorCode,msg);
                }
            }

            @Override
            public void onAdExposure(AdInfoModel adInfoModel) {
                super.onAdExposure(adInfoModel);
                // Exposure, click and close hand the engine's own mAdInfo to the base class hooks,
                // not the SDK's AdInfoModel.
                adExposed(mAdInfo);
            }

            @Override
            public void onAdClick(AdInfoModel adInfo) {
                super.onAdClick(adInfo);
                adClicked(mAdInfo);
            }

            @Override
            public void onAdClose(AdInfoModel adInfoModel) {
                super.onAdClose(adInfoModel);
                LogUtils2.debug("adEventLog","广告关闭事件");
                adClose(mAdInfo);
            }

            @Override
            public void onAdVideoComplete(AdInfoModel adInfoModel) {
                super.onAdVideoComplete(adInfoModel);
                LogUtils2.debug("adEventLog","广告激励及播放完成事件");
                // Of the event handlers, only this one checks mAdInfo for null; a reward-complete
                // event that arrives after mAdInfo is gone is ignored.
                if (mAdInfo != null){
                    // Only the flag is set here; no listener is notified of the completed video.
                    mAdInfo.setRewardVideoComplete(true);
                }
            }
        });

    }

    /**
     * Returns without setting any style when mAdInfo or the model is missing or the position is
     * empty, so the SDK keeps its defaults. Positions are compared by exact, case-sensitive
     * equality, the first matching branch wins, and a position that matches no branch gets only
     * the action button background.
     */
    private void setCustomNativeStyle(@NonNull AdInfoModel adInfo) {
        if (mAdInfo == null ||
                adInfo == null ||
                TextUtils.isEmpty(mAdInfo.getPosition())) {
            return;
        }
        String position = mAdInfo.getPosition();
        // A new style object is built for every load, so no settings carry over from an earlier
        // ad.
        NativeCustomStyle nativeCustomStyle = new NativeCustomStyle();

        //获取全局推广按钮的背景色
        int normalColor = Color.parseColor(InitBaseConfig.btnColor);
        // Every styled ad gets this button background, the empty branches included.
        // Color.parseColor throws IllegalArgumentException if InitBaseConfig.btnColor is not a
        // valid color string, and the whole load callback fails with it.
        nativeCustomStyle.setActionBackGroundColor(normalColor);

        //左右边距37
        int padding = DisplayUtil.dip2px(getContext(), 37);


        /*
         * 开屏
         */
        if ("zuidian_start_cold".equals(position) ||
                "zuidian_start_hot".equals(position)
        ) {


            /*
             * zuidian_appback
             */
        } else if ("zuidian_appback".equals(position)
        ) {


            /*
             * 天气首页-底部推荐流
             */
        } else if ("zuidian_home_insert".equals(position)
        ) {
            // The padding is 37 dp on the left and right and 0 on the top and bottom, converted to
            // pixels for this device. It is set on this wrapper view, not on the SDK style, and
            // only this branch and the launcher insert branch apply it.
            setPadding(padding, 0, padding, 0);

            /*
             * 24h详情页 zuidian_home02_24H
             * 15d详情页 zuidian_home02_15day
             * 指数详情页 zuidian_home02_lifeindex
             * 实时空气详情页 zuidian_15day_airquality
             * 15d空气详情页 zuidian_15day_calendar
             * 舒活指数 zuidian_airquality_healthy
             * 15d空气预报 zuidian_airquality_15day
             * 编辑天气城市页 zuidian_editcity_bottom
             */
        } else if ("zuidian_home02_24H".equals(position)
                || "zuidian_home02_15day".equals(position)
                || "zuidian_home02_lifeindex".equals(position)
                || "zuidian_15day_airquality".equals(position)
                || "zuidian_15day_calendar".equals(position)
                || "zuidian_airquality_healthy".equals(position)
                || "zuidian_airquality_15day".equals(position)
                || "zuidian_editcity_bottom".equals(position)
        ) {

            // Each setter returns the style object, so the settings chain. This group gets a
            // transparent background, the information colors, a 14 describe size with 12 for the
            // rest, and the midas close icon.
            nativeCustomStyle.setBackGroundColor(getResources().getColor(R.color.transparent))
                    //title,来源
                    .setTitleTextColor(getResources().getColor(R.color.jk_information_ad_from_color))
                    //描述,广告,浏览,
                    .setDescribeTextColor(getResources().getColor(R.color.jk_information_ad_browse_color))
                    //来源
                    .setSourceTextColor(getResources().getColor(R.color.jk_information_ad_browse_color))
                    //浏览
                    .setBrowserTextColor(getResources().getColor(R.color.jk_information_ad_browse_color))
                    //时间
                    .setPublishTimeTextColor(getResources().getColor(R.color.jk_information_ad_browse_color))
                    .setDescribeTextSize(14)
                    .setBrowserTextSize(12)
                    .setTitleTextSize(12)
                    .setSourceTextSize(12)
                    .setPublishTimeTextSize(12)
                    .setCloseResId(R.mipmap.ad_midas_icon_close);

            /*
             * 信息流资讯广告  zuidian_info_ad1/zuidian_info_ad2/zuidian_info_ad3/zuidian_info_ad4/zuidian_info_ad5
             */
        } else if ("zuidian_info_ad1".equals(position) ||
                "zuidian_info_ad2".equals(position) ||
                "zuidian_info_ad3".equals(position) ||
                "zuidian_info_ad4".equals(position) ||
                "zuidian_info_ad5".equals(position)
        ) {
            // The feed positions keep the SDK's background and close icon and only change text
            // colors and sizes, with 16 for the description and 12 for the rest.
            nativeCustomStyle.setTitleTextColor(getResources().getColor(R.color.jk_zixun_ad_from_color))
                    .setDescribeTextColor(getResources().getColor(R.color.jk_zixun_ad_title_color))
                    .setBrowserTextColor(getResources().getColor(R.color.jk_zixun_ad_browse_color))
                    .setPublishTimeTextColor(getResources().getColor(R.color.jk_zixun_ad_from_color))
                    .setSourceTextColor(getResources().getColor(R.color.jk_zixun_ad_browse_color))
                    .setDescribeTextSize(16)
                    .setBrowserTextSize(12)
                    .setTitleTextSize(12)
                    .setSourceTextSize(12)
                    .setPublishTimeTextSize(12);


            /*
             * 头条banner zuidian_home_float_banner
             * 15d提起banner zuidian_15detail_banner
             * 空气详情banner zuidian_airdetail_banner
             */
        } else if ("zuidian_home_float_banner".equals(position) ||
                "zuidian_15detail_banner".equals(position) ||
                "zuidian_airdetail_banner".equals(position)
        ) {
            // The banners get a white background and dark text and arrow colors, and keep the
            // SDK's default text sizes.
            nativeCustomStyle.setOperateArrowColor(getResources().getColor(R.color.color_262626))
                    .setTitleTextColor(getResources().getColor(R.color.jk_zixun_ad_from_color))
                    .setSourceTextColor(getResources().getColor(R.color.color_262626))
                    .setDescribeTextColor(getResources().getColor(R.color.jk_zixun_ad_title_color))
                    .setBrowserTextColor(getResources().getColor(R.color.jk_zixun_ad_title_color))
                    .setPublishTimeTextColor(getResources().getColor(R.color.jk_zixun_ad_title_color))
                    .setBackGroundColor(getResources().getColor(R.color.white));


            /*
             * 天气视频信息流 zuidian_weathervideo_AD1/zuidian_weathervideo_AD2
             */
        } else if ("zuidian_weathervideo_AD1".equals(position) ||
                "zuidian_weathervideo_AD2".equals(position)
        ) {
            // The video-feed ads use white text on a transparent background and a smaller 11 size
            // for secondary text, with a separate close icon.
            nativeCustomStyle.setBackGroundColor(getResources().getColor(R.color.transparent))
                    //title,来源
                    .setTitleTextColor(getResources().getColor(R.color.white))
                    //描述,广告,浏览,
                    .setDescribeTextColor(getResources().getColor(R.color.white))
                    //来源
                    .setSourceTextColor(getResources().getColor(R.color.white))
                    //浏览
                    .setBrowserTextColor(getResources().getColor(R.color.white))
                    //时间
                    .setPublishTimeTextColor(getResources().getColor(R.color.white))
                    .setDescribeTextSize(16)
                    .setBrowserTextSize(11)
                    .setTitleTextSize(11)
                    .setSourceTextSize(11)
                    .setPublishTimeTextSize(11)
                    .setCloseResId(R.mipmap.icon_ad_midas_close);


            /*
             * 资讯广告  zuidian_yidiannews_AD1/zuidian_yidiannews_AD2/zuidian_yidiannews_AD3/zuidian_yidiannews_AD4/zuidian_yidiannews_AD5
             */
        } else if ("zuidian_yidiannews_AD1".equals(position) ||
                "zuidian_yidiannews_AD2".equals(position) ||
                "zuidian_yidiannews_AD3".equals(position) ||
                "zuidian_yidiannews_AD4".equals(position) ||
                "zuidian_yidiannews_AD5".equals(position)
        ) {
            // The news positions only drop the background and hide the close button; text colors
            // stay at the SDK's defaults.
            nativeCustomStyle.setBackGroundColor(getResources().getColor(R.color.transparent)).setHideCloseIv(true);


            /*
             * 头条顶部  zuidian_home_topbanner
             * 底部插屏 zuidian_home_bottom_insert
             */
        } else if ("zuidian_home_topbanner".equals(position) ||
                "zuidian_home_bottom_insert".equals(position)
        ) {


            /*
             * zuidian_Recharge
             */
        } else if ("zuidian_Recharge".equals(position)
        ) {
            // Same white-on-transparent scheme as the lock screen branch. The logo colors come
            // from the static LOCK_AD_COLOR, so changing that field changes both branches.
            nativeCustomStyle.setBackGroundColor(getResources().getColor(R.color.transparent))
                    .setLogoTextColor(Color.parseColor(LOCK_AD_COLOR))
                    .setLogoStrokeColor(Color.parseColor(LOCK_AD_COLOR))
                    //title,来源
                    .setTitleTextColor(getResources().getColor(R.color.white))
                    //描述,广告,浏览,
                    .setDescribeTextColor(getResources().getColor(R.color.white))
                    //来源
                    .setSourceTextColor(getResources().getColor(R.color.white))
                    //浏览
                    .setBrowserTextColor(getResources().getColor(R.color.white))
                    //时间
                    .setPublishTimeTextColor(getResources().getColor(R.color.white));


            /*
             * 锁屏广告
             */
        } else if ("zuidian_lockscreen".equals(position)
        ) {
            // Lock screen text is white and the logo text and stroke use LOCK_AD_COLOR.
            nativeCustomStyle.setBackGroundColor(getResources().getColor(R.color.transparent))
                    .setLogoTextColor(Color.parseColor(LOCK_AD_COLOR))
                    .setLogoStrokeColor(Color.parseColor(LOCK_AD_COLOR))
                    //title,来源
                    .setTitleTextColor(getResources().getColor(R.color.white))
                    //描述,广告,浏览,
                    .setDescribeTextColor(getResources().getColor(R.color.white))
                    //来源
                    .setSourceTextColor(getResources().getColor(R.color.white))
                    //浏览
                    .setBrowserTextColor(getResources().getColor(R.color.white))
                    //时间
                    .setPublishTimeTextColor(getResources().getColor(R.color.white));

            /*
             * 插屏广告 zuidian_launcher_insert
             */
        } else if ("zuidian_launcher_insert".equals(position)
        ) {
            // Padded like the home insert position, with no other style change.
            setPadding(padding, 0, padding, 0);


            /*
             * 文字链广告
             */
        } else if ("zuidian_home_24H_txtlink".equals(position) ||
                "zuidian_home_life_txtlink".equals(position) ||
                "zuidian_home_weathervideo_txtlink".equals(position) ||
                "zuidian_15day_calendar_txtlink".equals(position) ||
                "zuidian_15day_Fortune_txtlink".equals(position) ||
                "zuidian_air_health_txtlink".equals(position) ||
                "zuidian_air_24H_txtlink".equals(position) ||
                "zuidian_air_15day_txtlink".equals(position) ||
                "zuidian_home_rlixiafang_txtlink".equals(position) ||
                "zuidian_15detail_rlixiafang_txtlink".equals(position)
        ) {
            //title,来源
            nativeCustomStyle.setTitleTextColor(getResources().getColor(R.color.jk_information_ad_from_color))
                    //描述,广告,浏览,
                    .setDescribeTextColor(getResources().getColor(R.color.jk_information_ad_from_color))
                    .setLogoStrokeColor(getResources().getColor(R.color.jk_zixun_ad_from_color))
                    .setLogoTextColor(getResources().getColor(R.color.color_666666))
                    .setCloseResId(R.mipmap.ad_icon_text_chain_close)
                    .setOpenWZLMarquee(true);
            // The marquee switch and its 9000 duration apply only to the text-link positions.
            nativeCustomStyle.setWzlMarqueeDuration(9000);
        }

        // Attaching the style is the step that makes all the settings above take effect; the style
        // object alone changes nothing.
        if (adInfo != null){
            adInfo.setNativeStyle(nativeCustomStyle);
        }
    }
}
