/*
 * Static helpers for the ad SDK that decide ad display styles by position name, work out an ad's
 * title and click type for each ad source, and test whether title and description are both blank.
 * A shared in-memory list of "closed" keys ties the close flow together: statisticClose stores the
 * close time in PreferenceStore and adds the key to the list, isShowAd and isTodayAds query the
 * list, and reset clears it. setFeedAdStyle wires a close icon to statisticClose. The remaining
 * helpers cover click-close probability, close-time checks, request timeouts and the current
 * process name.
 */
package com.quatatec.adengine.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.ConfigSelfBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import unnamed.LogUtils2;
import unnamed.PreferenceStore;

public class AdsUtils {
    public static final String TAG = "QuatatecAdSdk-->";
    /**
     * Close keys, built by getCloseKey, recorded in this process; statisticClose adds to it
     * without checking for repeats, so a key can appear more than once, and reset empties it.
     */
    public static List<String> closeAdlist = new ArrayList<>();


    /**
     * Returns a value from 0 to scope - 1; scope must be positive, since Random.nextInt throws
     * otherwise.
     */
    public static int getRandomNum(int scope) {
        Random random = new Random();
        int result_num = random.nextInt(scope);
        return result_num;
    }

    /**
     * 是否是锁屏样式参数
     */
    public static boolean isLockViewStyle(AdInfo adInfo){
        if(TextUtils.equals(adInfo.getPosition(), "zuidian_lockscreen")){
            return true;
        }
        return false;
    }

    /**
     * 是否是声音右图标的样式参数
     */
    public static boolean isVoiceRightIcon(AdInfo adInfo){
        if(TextUtils.equals(adInfo.getPosition(), "zuidian_home_voiceright_icon")){
            return true;
        }
        return false;
    }

    /**
     * 关闭列表中是否包含该key
     *
     * @param posCloseKey 关闭记录的key
     */
    public static boolean isShowAd(String posCloseKey) {
        // Returns true when the key was recorded by statisticClose in this process, meaning the
        // position has already been closed.
        if (closeAdlist != null && closeAdlist.contains(posCloseKey)) {
            return true;
        }
        return false;
    }

    /**
     * 关闭列表中是否包含该key
     */
    public static Boolean isTodayAds(Context context, String position) {
        // Ignores the context and gives the same answer as isShowAd, so callers must pass the full
        // close key (for example from getCloseKey), not the bare position.
        if (!isShowAd(position)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否是新闻列表样式参数
     */
    public static boolean  isUseNewsStyle(AdInfo adInfo){
        if(TextUtils.equals(adInfo.getPosition(),"zuidian_info_ad1")
                ||TextUtils.equals(adInfo.getPosition(),"zuidian_info_ad2")
                ||TextUtils.equals(adInfo.getPosition(),"zuidian_info_ad3")
                ||TextUtils.equals(adInfo.getPosition(),"zuidian_info_ad4")
                ||TextUtils.equals(adInfo.getPosition(),"zuidian_info_ad5")
                ||TextUtils.equals(adInfo.getPosition(),"zuidian_home2_float_bottom")
                ||TextUtils.equals(adInfo.getPosition(),"zuidian_addcity_bottom")
        ){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isUseUnNewsNoCornersStyle(AdInfo adInfo){
        // A null ad gives false rather than throwing, unlike the other position-style checks
        // above.
        if(adInfo == null)return false;
        String position = adInfo.getPosition();
        return TextUtils.equals("zuidian_editcity_bottom", position)
                        || TextUtils.equals("zuidian_appback", position);
    }

    public interface AdType {
        String VIDEO = "video";
        String H5 = "h5";
        String APK = "apk";
        String IMAGE = "image";
    }

    /**
     * Returns true only when second is positive, a first-request time is stored and more than
     * second seconds have passed since it; for example, with second = 5 and a time stored 6000 ms
     * ago, 6000 > 5000 gives true.
     */
    public static boolean requestAdOverTime(int second) {
        boolean overTime = false;
        if (second <= 0) {
            return overTime;
        }
        Long currentTime = System.currentTimeMillis();
        long firTime = PreferenceStore.getInstance().getLong("AD_SDK_FIRST_REQUEST_AD_TIME", 0L);
        // 未记录首次请求时间时不判断超时
        if (firTime != 0) {
            if (currentTime - firTime > second * 1000) {
                LogUtils2.log(TAG, "onADLoaded->请求广告超时");
                overTime = true;
            }
        }
        return overTime;
    }


    /**
     * Returns a two-element array {title, type}, both "" when the source is not recognised or its
     * ad object is missing; the type is one of the AdType values.
     */
    public static String[] getAdRequestResultAdInfo(AdInfo adInfo) {

        String adTitle = "";
        String adType = "";
        //数据
        if (TextUtils.equals(adInfo.getAdSource(), "chuanshanjia")) {
            if (adInfo != null && adInfo.getTtFeedAd() != null) {
                TTNativeAd ttFeedAd = adInfo.getTtFeedAd();
                if (ttFeedAd != null) {
                    if (!TextUtils.isEmpty(ttFeedAd.getTitle())) {
                        adTitle = ttFeedAd.getTitle();
                    }
                    adType = getCsjAdType(ttFeedAd);
                }
            } else {
                if (adInfo.getTTDrawFeedAd() != null) {
                    adType = getCsjDrawAdType(adInfo.getTTDrawFeedAd());
                }
            }
        } else if (TextUtils.equals(adInfo.getAdSource(), "youlianghui")) {
            if (adInfo != null && adInfo.getNativeUnifiedADData() != null) {
                NativeUnifiedADData nativeUnifiedADData = adInfo.getNativeUnifiedADData();
                if (nativeUnifiedADData != null) {
                    if (!TextUtils.isEmpty(nativeUnifiedADData.getTitle())) {
                        adTitle = nativeUnifiedADData.getTitle();
                    }
                    adType = getYlhAdType(nativeUnifiedADData);
                }

            }
        } else if (TextUtils.equals(adInfo.getAdSource(), "baidu")) {
            // Baidu responses give only a type here; the title slot stays "".
            if (adInfo != null && adInfo.getNativeResponse() != null) {
                NativeResponse nativeResponse = adInfo.getNativeResponse();
                if (nativeResponse != null) {
                    if (nativeResponse.isNeedDownloadApp()) {
                        adType = AdType.APK;
                    } else {
                        adType = AdType.H5;
                    }
                }
            }
        }

        return new String[]{adTitle, adType};
    }


    /**
     * Maps AdType.APK to "1" and every other type, including null, to "0".
     */
    public static String getAdClickTypeByAdType(String adType) {
        if (TextUtils.equals(AdsUtils.AdType.APK, adType)) {
            return "1";
        } else {
            return "0";
        }
    }

    public static String getYlhAdType(NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData != null) {
            if (nativeUnifiedADData.isAppAd()) {
                return AdType.APK;
            } else {
                return AdType.H5;
            }
        } else {
            // A missing GDT data object is treated as an H5 ad.
            return AdType.H5;
        }
    }

    public static String getCsjDrawAdType(TTNativeExpressAd nativeExpressAd) {
        // An interaction type equal to 4 is reported as APK and any other value as H5;
        // getCsjAdType applies the same rule to feed ads.
        if (4 == (nativeExpressAd.getInteractionType())) {
            return AdType.APK;
        } else {
            return AdType.H5;
        }
    }

    public static String getCsjAdType(TTNativeAd ttTTFeedAd) {
        if (4 == (ttTTFeedAd.getInteractionType())) {
            return AdType.APK;
        } else {
            return AdType.H5;
        }
    }

    /**
     * Works only from the URL's suffix: for example, "x/app.apk" gives APK, while a null or empty
     * URL, or one with a query after ".apk", gives H5.
     */
    public static String getZyyAdType(String adClickUrl) {

        if (TextUtils.isEmpty(adClickUrl)) {
            return AdType.H5;
        }

        if (adClickUrl.endsWith(".apk")) {
            return AdType.APK;
        } else {
            return AdType.H5;
        }

    }


    /**
     * Takes a raw ad object from any supported SDK or a self-run config; null counts as empty, and
     * an unrecognised type counts as not empty (false).
     */
    public static boolean adBothTitleAndDesEmpty(Object object) {
        if (object == null) return true;
        if (object instanceof TTNativeAd) {
            TTNativeAd ttAd = (TTNativeAd) object;
            return TextUtils.isEmpty(ttAd.getTitle()) && TextUtils.isEmpty(ttAd.getDescription());
        } else if (object instanceof NativeUnifiedADData) {
            NativeUnifiedADData ylhAd = (NativeUnifiedADData) object;
            return TextUtils.isEmpty(ylhAd.getTitle()) && TextUtils.isEmpty(ylhAd.getDesc());
        } else if (object instanceof NativeResponse) {
            NativeResponse bdAd = (NativeResponse) object;
            return TextUtils.isEmpty(bdAd.getTitle()) && TextUtils.isEmpty(bdAd.getDesc());
        } else if (object instanceof ConfigSelfBean) {
            ConfigSelfBean ziyunyingAd = (ConfigSelfBean) object;
            return TextUtils.isEmpty(ziyunyingAd.getTitle()) && TextUtils.isEmpty(ziyunyingAd.getContentDesc());
        }
        return false;
    }

    /**
     * getAdSource() must not be null here, because a switch on a null String throws
     * NullPointerException; "midas" and unlisted sources return false, while a known source whose
     * ad object is missing returns true.
     */
    public static boolean adBothTitleAndDesEmpty(AdInfo adInfo) {
        if (adInfo == null) return true;
        switch (adInfo.getAdSource()) {
            case "baidu":
                NativeResponse baiduNativeResponse = adInfo.getNativeResponse();
                if (baiduNativeResponse == null) return true;
                return TextUtils.isEmpty(baiduNativeResponse.getTitle()) && TextUtils.isEmpty(baiduNativeResponse.getDesc());
            case "chuanshanjia":
                TTNativeAd ttNativeAd = adInfo.getTtFeedAd();
                if (ttNativeAd == null) return true;
                return TextUtils.isEmpty(ttNativeAd.getTitle()) && TextUtils.isEmpty(ttNativeAd.getDescription());
            case "youlianghui":
                NativeUnifiedADData gdtDataObj = adInfo.getNativeUnifiedADData();
                if (gdtDataObj == null) return true;
                return TextUtils.isEmpty(gdtDataObj.getTitle()) && TextUtils.isEmpty(gdtDataObj.getDesc());

            case "midas":
                break;
            case "ziyunying":
                ConfigSelfBean configSelfBean = adInfo.getConfigSelfBean();
                if (configSelfBean == null) return true;
                return TextUtils.isEmpty(configSelfBean.getTitle()) && TextUtils.isEmpty(configSelfBean.getContentDesc());
        }
        return false;
    }

    public static boolean isListNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void reset() {
        if (closeAdlist != null) {
            closeAdlist.clear();
        }
    }

    /**
     * For example, "zuidian_home_insert" becomes "zuidian_home_insert_clickad"; the same key is
     * used in PreferenceStore and in closeAdlist.
     */
    public static String getCloseKey(String adPosition) {
        return adPosition + "_clickad";
    }


    /**
     * 对某次点击行为 按照后台概率 判断是否执行点击关闭
     * @return true 返回是，执行点击关闭； 返回false 不执行点击按钮
     */
    public static boolean isClickClose(String tag) {
        // nextInt(100) gives 0..99, so with closeChance = 30 the values 31..99 return true, which
        // is 69 chances in 100; a closeChance of 99 or more never returns true.
        int random = (int) (new Random().nextInt(100));

        LogUtils2.log("tttttttttttttttttttttttttttttt: ",tag +"       当前随机值："+random+"      后台配置阈值："+NiuAdEngine.closeChance);

        if (random > NiuAdEngine.closeChance) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 对某次点击行为 按照传入的概率 判断是否执行点击关闭
     */
    public static boolean isClickClose(String tag, int chance) {
        // Compares against the passed chance; the log line still prints the engine-wide
        // closeChance.
        int random = (int) (new Random().nextInt(100));

        LogUtils2.log("tttttttttttttttttttttttttttttt: ",tag +"       当前随机值："+random+"      后台配置阈值："+NiuAdEngine.closeChance);

        if (random > chance) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isClickClose(int chance) {
        int random = (int) (new Random().nextInt(100));

        LogUtils2.log("tttttttttttttttttttttttttttttt: ","      当前随机值："+random+"      后台配置阈值："+NiuAdEngine.closeChance);

        // Same rule as the other overloads: with chance = 80, only 81..99 (19 in 100) give true.
        if (random > chance) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 统计关闭，记录当前毫秒数
     *
     * @param position 广告位
     */
    public static void statisticClose(String position, Context context, final View view) {

        //启动、插屏等广告位不做关闭保存
        if (TextUtils.equals("zuidian_start_cold", position)
                || TextUtils.equals("zuidian_start_hot", position)
                || TextUtils.equals("zuidian_start_cold_2", position)
                || TextUtils.equals("zuidian_start_hot_2", position)
                || TextUtils.equals("zuidian_start_hot", position)
                || TextUtils.equals("zuidian_home_insert", position)
                || TextUtils.equals("zuidian_launcher_insert", position)
                || TextUtils.equals("zuidian_home_bottom_insert", position)
                || TextUtils.equals("zuidian_xiaoman_video",position)
                || TextUtils.equals("zuidian_xiaoman_title_video",position)
        ) {
            return;
        }

        // The close time is persisted, so it outlives the process, while closeAdlist holds the key
        // only until reset or process end.
        long currentTime = System.currentTimeMillis();
        String posCloseKey = getCloseKey(position);
        if (!TextUtils.isEmpty(posCloseKey)) {
            PreferenceStore.getInstance().putLong(posCloseKey, currentTime);
            if (null != closeAdlist) {
                closeAdlist.add(posCloseKey);
            }
        }
        //隐藏view
        if (view != null) {
            // For positions that reach this point the view is hidden; callers such as
            // setFeedAdStyle rely on this to remove the native ad view as well as its container.
            switch (position) {
                case "zuidian_start_cold":
                case "zuidian_start_hot":

                    break;
                default:
                    view.setVisibility(View.GONE);
                    break;
            }

        }
    }

    /**
     * 判断时间是否是当天
     */
    public static Boolean isToday(Context context, String key) {
        // Returns false when nothing matches, and also when the stored time is missing (0 maps to
        // 1970, a different year); a saved time from the same day of the same year gives true.
        Boolean flag = null;
        try {
            flag = false;
            //获取今天
            Calendar cal1 = Calendar.getInstance();
            //获取要比较的时间
            Calendar cal2 = Calendar.getInstance();
            Long savedTime = PreferenceStore.getInstance().getLong(key, 0L);
            if (!TextUtils.isEmpty(savedTime + "")) {

                cal2.setTimeInMillis(savedTime);
                if ((cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))) {
                    // Days are compared only within the same calendar year, so a saved time from
                    // 31 December is never "today" on 1 January.
                    int days = cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR);
                    if (days == 0) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static boolean isUseH5NewsStyle(AdInfo adInfo) {
        if (adInfo == null) return false;
        return TextUtils.equals(adInfo.getPosition(), "zuidian_yidiannews_AD1")
                || TextUtils.equals(adInfo.getPosition(), "zuidian_yidiannews_AD2")
                || TextUtils.equals(adInfo.getPosition(), "zuidian_yidiannews_AD3")
                || TextUtils.equals(adInfo.getPosition(), "zuidian_yidiannews_AD4")
                || TextUtils.equals(adInfo.getPosition(), "zuidian_yidiannews_AD5");
    }

    /**
     * 根据pid 获取进程名
     */
    public static  String getProcessName(Context context)
    {
        // Finds the running-process entry whose pid matches this process; returns "" when the list
        // is null or no entry matches or has a name.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps == null)
        {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps)
        {
            if (proInfo.pid == android.os.Process.myPid())
            {
                if (proInfo.processName != null)
                {
                    return proInfo.processName;
                }
            }
        }
        return "";
    }

    /**
     * 显示广告关闭按钮，点击后隐藏广告容器并记录关闭
     */
    public static void setFeedAdStyle(final AdInfo ad, final View nativeView, final ViewGroup viewGroup) {
        // Does nothing when the layout has no R.id.iv_close; any exception, for example from a
        // null nativeView, is swallowed.
        try {
            ImageView closeIcon = nativeView.findViewById(R.id.iv_close);
            if (closeIcon != null) {
                closeIcon.setVisibility(View.VISIBLE);
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking hides the container first, then statisticClose saves the close
                        // time and hides nativeView unless the position is one that statisticClose
                        // skips.
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.GONE);
                            AdsUtils.statisticClose(ad.getPosition(), viewGroup.getContext(),nativeView);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
