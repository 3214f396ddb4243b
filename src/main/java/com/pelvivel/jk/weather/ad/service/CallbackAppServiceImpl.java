package com.pelvivel.jk.weather.ad.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.comm.ads.config.CallbackAppService;
import com.pelvivel.jk.weather.app.MainApp;
import com.quatatec.adengine.download.DownloadParameter;
import com.quatatec.adengine.download.DownloadUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HeaderProvider;
import unnamed.WebPageLauncher;
import unnamed.XmDataUploader;

/*
 * @Description: 添加业务需要处理的接口
 */
@Route(name = "回调业务接口", path = "/weatherServer/callback")
public class CallbackAppServiceImpl implements CallbackAppService {
    public CallbackAppServiceImpl() {
    }

    /**
     * Nothing is kept from this context; the methods below fetch the application context from
     * MainApp on each call.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void uploadXmData(int type, @NotNull String key, @NotNull String data) {
        // Type 0 is dropped without an upload; every other value, including negatives, is passed
        // on.
        if (type != 0) {
            XmDataUploader.getInstance().upload(MainApp.getContext(), type, key, data);
        }
    }

    /**
     * 获取 header
     */
    @Override
    @Nullable
    public Object getHeaders() {
        // Requested under the "weather" name with an empty second argument; the result goes back
        // untyped and may be null.
        return HeaderProvider.getInstance().getHeader("weather", "");
    }

    @Override
    public void startWebPage(@NotNull String pageKey, @NotNull String pageUrl, String title) {
        // The launcher takes the URL first and the key second, the reverse of this method's
        // parameter order.
        WebPageLauncher.launch(pageUrl, pageKey, title);
    }

    @Override
    public void startDownloadPage(@NotNull String pageUrl) {
        DownloadParameter request = new DownloadParameter.Builder(MainApp.getContext(), pageUrl)
                .build();
        // Only the application context and URL are set on the request, and null is passed as the
        // second argument.
        DownloadUtils.getInstance().downloadApk(request, null);
    }

    @Override
    public boolean isSupportShowMaxTimesDay(@NotNull String adPositionId) {
        // Every position passes this check; the id is not looked at.
        return true;
    }

    @Override
    public boolean isSupportShowMaxTimesDayByZyy(@NotNull String adPositionId) {
        // Only these five positions return true; any other id, including an unknown one, returns
        // false.
        if ("feixing_addcity_topbanner".equals(adPositionId)) {//添加城市页面置顶
            return true;
        } else if (adPositionId.equals("feixing_apply_title")) {
            return true;
        } else if (adPositionId.equals("feixing_apply_right_icon")) {
            return true;
        } else if (adPositionId.equals("feixing_weather_topfixed_banner")) {
            return true;
        } else if (adPositionId.equals("feixing_apply_insert")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isShowIntervalDay(@NotNull String adPositionId) {
        // Only the full-screen insert position. Its id also appears in the lists above and in
        // getPageId, so a rename must update all of them.
        if ("feixing_apply_insert".equals(adPositionId)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSupportClose(@NotNull String adPositionId) {
        // TextUtils.equals accepts null. Listed positions cannot be closed; any other id,
        // including an unknown one, is closable.
        if (TextUtils.equals("feixing_start_cold", adPositionId)        //开屏冷广告
                || TextUtils.equals("feixing_start_hot", adPositionId)  //开屏热广告
                || TextUtils.equals("feixing_start_hot_2", adPositionId)        //开屏热广告2
                || TextUtils.equals("feixing_apply_insert", adPositionId) //全屏插屏广告
                || TextUtils.equals("feixing_xiaoman_title_video", adPositionId) //小满视频图片融盒
                || TextUtils.equals("feixing_xiaoman_video", adPositionId) //小满视频融盒
                || TextUtils.equals("feixing_apply_back", adPositionId)) {//退出全屏插屏
            return false;//以上广告不支持关闭
        }

        return true;
    }

    @Override
    @Nullable
    public String getPageId(@NotNull String adPositionId) {
        // An empty or unknown id returns "", never null, despite the @Nullable annotation.
        String pageId = "";
        // Needed because a switch on a null String throws NullPointerException.
        if (TextUtils.isEmpty(adPositionId)) {
            return pageId;
        }

        switch (adPositionId) {
            case "feixing_info_ad1":   //信息流广告1
            case "feixing_info_ad2":  //信息流广告2
            case "feixing_info_ad3":  //信息流广告3
            case "feixing_info_ad4":  //信息流广告4
            case "feixing_info_ad5":  //信息流广告5
            case "feixing_weather_24H": //24小时广告位
            case "feixing_apply_back": //退出全屏插屏
            case "feixing_apply_insert":
            case "feixing_apply_right_icon":
            case "feixing_weather_topfixed_banner":  //天气播报页顶部位置
            case "feixing_weather_float_banner":
            case "feixing_weather_video":
            case "feixing_apply_title":
            case "feixing_weather_life":  //生活指数广告位
            case "feixing_weather_life_card1":
            case "feixing_weather_life_card2":
            case "feixing_weather_45day_video":
            case "feixing_weather_45day_fullinsert":
            case "feixing_weather_16day_video": //天气播报页16天视频预报
            case "feixing_weather_16day_fullinsert": //天气播报页16天全屏预报
            case "feixing_weather_45day": //天气播报页45天
            case "feixing_xiaoman_video": //天气播报页融盒视频
            case "feixing_xiaoman_title_video": //天气播报页融盒标题视频
                pageId = "home_page";
                break;
            case "feixing_start_cold":        //开屏冷广告
            case "feixing_start_cold_2":
            case "feixing_start_hot":       //开屏热广告
            case "feixing_start_hot_2":        //开屏热广告2
                pageId = "start_page";
                break;
            case "feixing_fish_weather"://钓鱼天气页
                pageId = "fish_page";
                break;
            case "feixing_life_detail"://生活指数详情页
                pageId = "lifedetail_page";
                break;
            case "feixing_air_health":  //空气质量页面
                pageId = "airquality_page";
                break;
            case "feixing_life_health":  //我的健康和生活页面
                pageId = "mylife_page";
                break;
            case "feixing_45day_weatherinfo":   //45天预报
            case "feixing_45day_rain":
                pageId = "45day_page";
                break;
            case "feixing_addcity_topbanner":    //城市管理
            case "feixing_addcity_bottom":
                pageId = "addctiy_page";
                break;
            case "feixing_hot_topbanner":   //热点资讯详情页广告
            case "feixing_hot_news_AD1":
            case "feixing_hot_news_AD2":
            case "feixing_hot_news_AD3":
            case "feixing_hot_news_AD4":
                pageId = "hotweather_page";
                break;
            case "feixing_edweather_banner":
            case "feixing_edweather_info":
            case "feixing_edweather_24H":
            case "feixing_edweather_24H_air":
                pageId = "edweather_page";
                break;
            case "feixing_weathervideo_AD1": //预报视频广告
            case "feixing_weathervideo_AD2":
                pageId = "forecast_video";
                break;
            case "feixing_editcity_bottom"://编辑城市页面
                pageId = "editcity_page";
                break;
            case "feixing_yidiannews_AD1": //新闻页
                pageId = "yidiannews";
                break;
            case "feixing_yidiannews_AD2"://新闻页
                pageId = "yidiannews";
                break;
            case "feixing_recharge":    //锁屏页面
                pageId = "charging_screen";
                break;
        }
        return pageId;
    }
}
