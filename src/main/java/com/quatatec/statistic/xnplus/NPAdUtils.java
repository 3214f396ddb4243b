/*
 * Maps ad agency names and ad position keys to the values written in reports. getAdAgency
 * abbreviates agency names, getAdFromSource gives a slot name, and getPageId gives the page a
 * position belongs to. The three lookups are independent, with one exception: getPageId reads the
 * mutable static sPageId for the info ad positions, so the current page must be stored there
 * before those positions are looked up. Results follow BusinessStatisticUtil's lookups but do not
 * always agree with them. For example, zuidian_lockscreen maps to "lock_screen_page" here and to
 * "desk_page" there.
 */
package com.quatatec.statistic.xnplus;

import android.text.TextUtils;

public class NPAdUtils {

    /**
     * 广告商名称转换为上报用的缩写
     * chuanshanjia->csj
     * youlianghui->ylh
     * baidu->baidu
     * midas->syh
     * 其他原样返回
     *
     * @param sourceName 广告商名称
     * @return 上报用的广告商名称
     */
    public static String getAdAgency(String sourceName) {
        // Same mapping as BusinessStatisticUtil.getAdInfoFromSource(String): names other than the
        // four checked ones, null included, are returned unchanged, so "youlianghui" gives "ylh".
        String excutedAdName = sourceName;
        if (TextUtils.equals(sourceName, "chuanshanjia")) {
            excutedAdName = "csj";
        } else if (TextUtils.equals(sourceName, "youlianghui")) {
            excutedAdName = "ylh";
        } else if (TextUtils.equals(sourceName, "baidu")) {
            excutedAdName = "baidu";
        } else if (TextUtils.equals(sourceName, "midas")) {
            excutedAdName = "syh";
        }
        return excutedAdName;
    }

    /**
     * 根据运营位获取上报用的运营位名称
     * info广告保留传入的名称，未知运营位返回空串
     * @param sourceName 运营位
     * @param placeName 传入的运营位名称
     * @return 运营位名称
     */
    public static String getAdFromSource(String sourceName, String placeName) {
        // A null sourceName makes this switch throw NullPointerException. Each listed position
        // gets a fixed name, for example zuidian_hometop gives "home_topbanner". Positions not
        // listed, such as zuidian_Recharge or zuidian_home_title, fall to the default.
        switch (sourceName) {
            case "zuidian_home_left_icon":
                placeName = "home_icon";
                break;
            case "zuidian_home_voiceright_icon":
                placeName = "home_icon";
                break;
            case "zuidian_home_float_banner":
                placeName = "home_icon";
                break;
            case "zuidian_home02_lifeindex":
                placeName = "home02_lifeindex";
                break;
            case "zuidian_home02_15day":
                placeName = "home02_15day";
                break;
            case "zuidian_home02_24H":
                placeName = "home02_24H";
                break;

            case "zuidian_editcity_bottom":
                placeName = "editcity_bottom";
                break;

            case "zuidian_lockscreen":
                placeName = "desk_lock";
                break;
            // This fall-through group leaves placeName exactly as the caller passed it, so the
            // info ad slots keep their own names.
            case "zuidian_info_ad1":
            case "zuidian_info_ad2":
            case "zuidian_info_ad3":
            case "zuidian_info_ad4":
            case "zuidian_info_ad5":
                break;
            case "zuidian_start_cold":
                placeName = "start_cold";
                break;
            case "zuidian_start_hot":
                placeName = "start_hot";
                break;
            case "zuidian_home_bottomfloat":
                placeName = "home_bottom_float";
                break;
            case "zuidian_home_bottom_insert":
                placeName = "home_bottom_insert";
                break;
            case "zuidian_home_txtlink":
                placeName = "home_text";
                break;
            case "zuidian_desktop":
                placeName = "desk_topbanner";
                break;
            case "zuidian_airdetail_banner":
                placeName = "airquality_icon";
                break;
            case "zuidian_15detail_banner":
                placeName = "15day_icon";
                break;
            case "zuidian_airquality_15day":
                placeName = "airquality_15day";
                break;
            case "zuidian_airquality_healthy":
                placeName = "airquality_healthy";
                break;
            case "zuidian_15day_airquality":
                placeName = "15day_airquality";
                break;
            case "zuidian_15day_calendar":
                placeName = "15day_calendar";
                break;

            case "zuidian_home_topbanner":
                placeName = "home_fixed_topbanner";
                break;
            case "zuidian_hometop":
                placeName = "home_topbanner";
                break;
            case "zuidian_home_insert":
                placeName = "home_insert";
                break;
            case "zuidian_launcher_insert":
                placeName = "desk_insert";
                break;
            case "zuidian_home_rlixiafang_txtlink":
                placeName = "home02_calendar_text";
                break;
            case "zuidian_15detail_rlixiafang_txtlink":
                placeName = "15day_calendar_text";
                break;
            case "zuidian_weathervideo_AD1":
                placeName = "weathervideo_AD1";
                break;
            case "zuidian_weathervideo_AD2":
                placeName = "weathervideo_AD2";
                break;

            case "zuidian_appback":
                placeName = "home_back";
                break;
            // Any unknown position gives "" whatever placeName was passed.
            default:
                placeName = "";
                break;
        }
        return placeName;
    }

    /**
     * Shared mutable page id, read only by getPageId and only for the info ad positions. It starts
     * as "home_page" and changes only when a caller assigns it.
     */
    public static String sPageId = "home_page";//记录当前页面地址，info广告使用

    public static String getPageId(String position) {
        // Null or empty positions return "" here, before the switch, which would throw on null.
        if (TextUtils.isEmpty(position)) {
            return "";
        }
        // pageId stays "" for any position that matches no case and also fails the prefix check in
        // the default branch.
        String pageId = "";
        switch (position) {
            // The _2 variants of the cold and hot start positions map to the same start page as
            // the plain keys.
            case "zuidian_start_cold":
            case "zuidian_start_hot":
            case "zuidian_start_cold_2":
            case "zuidian_start_hot_2":
                pageId = "start_page";
                break;

            case "zuidian_home_topbanner":
            case "zuidian_hometop":
            case "zuidian_home_txtlink":

            case "zuidian_home_bottomfloat":
            case "zuidian_home_bottom_insert":

            case "zuidian_home_rlixiafang_txtlink":
            case "zuidian_home_title":

            case "zuidian_homepage_video":
            case "zuidian_appback":
            case "zuidian_home_insert":

            case "zuidian_home02_lifead":
            case "zuidian_home_left_icon":
            case "zuidian_home_voiceright_icon":

            case "zuidian_home_float_banner":
            case "zuidian_home02_lifeindex":
            case "zuidian_home02_15day":

            case "zuidian_home02_24H":
            case "zuidian_home_24H_txtlink":
            case "zuidian_home_life_txtlink":
            case "zuidian_home_weathervideo_txtlink":
                pageId = "home_page";
                break;

            case "zuidian_airquality_healthy":
            case "zuidian_airquality_15day":
            case "zuidian_air_health_txtlink":
            case "zuidian_air_24H_txtlink":
            case "zuidian_air_15day_txtlink":
            case "zuidian_airdetail_banner":
                pageId = "airquality_page";
                break;

            case "zuidian_weathervideo_AD1":
            case "zuidian_weathervideo_AD2":
                pageId = "forecast_video";
                break;

            case "zuidian_yidiannews_AD1":
            case "zuidian_yidiannews_AD2":
            case "zuidian_yidiannews_AD3":
            case "zuidian_yidiannews_AD4":
            case "zuidian_yidiannews_AD5":
                pageId = "yidiannews";
                break;

            case "zuidian_news_AD1":
            case "zuidian_news_AD2":
            case "zuidian_news_AD3":
            case "zuidian_news_AD4":
            case "zuidian_news_AD5":
                pageId = "newsdetail";
                break;

            case "zuidian_15detail_banner":
            case "zuidian_15detail_rlixiafang_txtlink":
            case "zuidian_15day_calendar_txtlink":
            case "zuidian_15day_Fortune_txtlink":
            case "zuidian_15day_calendar":
            case "zuidian_15day_airquality":
                pageId = "15day_page";
                break;

            case "zuidian_addcity_banner":
            case "zuidian_addcity_bottom":
                pageId = "addctiy_page";
                break;
            // Info ad positions report whichever page sPageId holds at call time, for example
            // "airquality_page" if that was the last page stored.
            case "zuidian_info_ad1":
            case "zuidian_info_ad2":
            case "zuidian_info_ad3":
            case "zuidian_info_ad4":
            case "zuidian_info_ad5":
                pageId = sPageId;
                break;

            // The edit-city slot maps to "editcity_page" here, while the add-city positions above
            // map to "addctiy_page".
            case "zuidian_editcity_bottom":
                pageId = "editcity_page";
                break;

            case "zuidian_Recharge":
                pageId = "charging_screen";
                break;

            case "zuidian_lockscreen":
                pageId = "lock_screen_page";
                break;

            case "zuidian_launcher_insert":
            case "zuidian_desktop":
                pageId = "desk_page";
                break;

            default:
                // Catches suffixed variants of the life ad position, so "zuidian_home02_lifead2"
                // maps to "home_page". The exact key already has its own case above, so only
                // longer keys reach this check.
                if (position.startsWith("zuidian_home02_lifead")) {
                    pageId = "home_page";
                }
                break;
        }
        return pageId;
    }
}
