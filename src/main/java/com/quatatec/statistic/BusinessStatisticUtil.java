/*
 * Builds and emits operation-slot statistics events. Each of the four report methods serializes a
 * ParameterDataBean to JSON with Gson, checks that the text parses as a JSON object, and writes
 * one error-level log line under TAG with the event name, event code and JSON. Two helper lookups
 * fill the bean: one turns an ad agency name into its report abbreviation, and the other turns an
 * ad position key into a {page id, slot name} pair. The mutable static staFromType is the only
 * shared state. The info ad positions read it at lookup time, so the current page must be stored
 * there before those positions are looked up.
 */
package com.quatatec.statistic;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

public class BusinessStatisticUtil {

    /**
     * Tag under which all four report methods log at error level, so filtering the log by this tag
     * shows every event line.
     */
    public static final String TAG = "TrackNiuDataHelper";
    /**
     * These page ids are non-final statics. Their values match the page ids that
     * getAdInfoFromSource returns for the 15-day, air quality and home pages.
     */
    public static String DAYS15_PAGE = "15day_page";
    public static String AIR_QUALITY_PAGE = "airquality_page";
    public static String HOME_PAGE = "home_page";
    /**
     * getAdInfoFromSource reads this at call time for zuidian_info_ad1 to zuidian_info_ad5. It
     * starts as "home_page" and keeps whatever page was last stored, since nothing in this class
     * resets it.
     */
    public static String staFromType = HOME_PAGE;//记录当前页面地址 如首页，取值为BusinessStatisticUtil.HOME_PAGE


    /**
     * Slot names used in reports. getAdInfoFromSource returns HOME_ICON, START_COLD and START_HOT
     * from here, while the other slot names it returns are written there as literals.
     */
    public interface OperateName {
        String START_HOT = "start_hot";//热启动
        String START_COLD = "start_cold";//冷启动
        String HOME_INSERT = "home_insert";//首页插屏
        String DESK_INSERT = "desk_insert";//桌面插屏

        String HOME_ICON = "home_icon";//首页icon
        String LEFT_BOTTOM = "left_bottom";
        String CITY_TOP_BANNER = "top_banner";//城市管理头部广告
        String LIFE_INDEX  = "lifeindex";//生活指数
        String LIFE_BANNER  = "lifeindex_banner";//生活指数banner广告
    }

    /**
     * 运营位点击
     */
    public static void businessClick(ParameterDataBean parameterDataBean) {
        // A new Gson is built on every call, and it serializes the bean's public fields under
        // their own names. Gson leaves out null fields by default, so a bean built with every
        // argument null serializes to {}. Any exception, including text the JSONObject parse
        // rejects, is caught and printed, so the event line is skipped and nothing reaches the
        // caller.
        try {
            String eventName = "运营位点击";
            Gson gson = new Gson();
            String json = gson.toJson(parameterDataBean);
            // 校验json格式，非法时不输出
            new JSONObject(json);

            // This line runs only when the parse above succeeded. The parsed object is thrown
            // away, and the Gson string itself is what gets logged.
            Log.e(TAG, "eventName: " + eventName + "; eventCode: business_click; json: " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 运营位展现
     */
    public static void businessShow(ParameterDataBean parameterDataBean) {
        // Same flow as businessClick; only the event name and the code business_show differ.
        try {
            String eventName = "运营位展现";
            Gson gson = new Gson();
            String json = gson.toJson(parameterDataBean);
            // 校验json格式，非法时不输出
            new JSONObject(json);

            Log.e(TAG, "eventName: " + eventName + "; eventCode: business_show; json: " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 运营位关闭
     */
    public static void businessClose(ParameterDataBean parameterDataBean) {
        // Same flow as businessClick; only the event name and the code business_close differ.
        try {
            String eventName = "运营位关闭";
            Gson gson = new Gson();
            String json = gson.toJson(parameterDataBean);
            // 校验json格式，非法时不输出
            new JSONObject(json);

            Log.e(TAG, "eventName: " + eventName + "; eventCode: business_close; json: " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 运营位请求状态
     */
    public static void businessRequerstResult(ParameterDataBean parameterDataBean) {
        // Same flow as businessClick. The logged code is spelled business_requerst_result, so log
        // filters must match that exact text.
        try {
            String eventName = "运营位请求状态";
            Gson gson = new Gson();
            String json = gson.toJson(parameterDataBean);
            // 校验json格式，非法时不输出
            new JSONObject(json);

            Log.e(TAG, "eventName: " + eventName + "; eventCode: business_requerst_result; json: " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Report payload for the four report methods. Gson writes each public field as a JSON key
     * under its own name, so renaming a field changes the reported key.
     */
    public static class ParameterDataBean {

        public String bus_title;//  运营标题
        public String bus_position_id;//  运营位id
        public String bus_h5;//  H5
        /**
         * bus_request_type and bus_priority are the two fields that the shorter constructor fills
         * with empty strings.
         */
        public String bus_request_type;//  请求的广告类型
        public String bus_id;//  内容id
        public String bus_head;//  内容title
        public String bus_agency;//  运营商
        public String current_page_id;//  当前页面
        public String request_result;//  请求状态
        public String bus_priority;//  权重

        public ParameterDataBean(String bus_title, String bus_position_id, String bus_h5, String bus_request_type, String bus_id, String bus_head, String bus_agency, String current_page_id, String request_result, String bus_priority) {
            this.bus_title = bus_title;
            this.bus_position_id = bus_position_id;
            this.bus_h5 = bus_h5;
            this.bus_request_type = bus_request_type;
            this.bus_id = bus_id;
            this.bus_head = bus_head;
            this.bus_agency = bus_agency;
            this.current_page_id = current_page_id;
            this.request_result = request_result;
            this.bus_priority = bus_priority;
        }

        /**
         * Delegates with "" for bus_request_type and bus_priority. Those keys therefore appear in
         * the JSON as empty strings, rather than being left out the way null fields are.
         */
        public ParameterDataBean(String bus_title, String bus_position_id, String bus_h5, String bus_id, String bus_head, String bus_agency, String current_page_id, String request_result) {
            this(bus_title, bus_position_id, bus_h5, "", bus_id, bus_head, bus_agency, current_page_id, request_result, "");
        }

    }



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
    public static String getAdInfoFromSource(String sourceName) {
        // Starts from the input, so any name other than the four checked ones, including null,
        // comes back unchanged; TextUtils.equals accepts null without throwing. For example,
        // "midas" gives "syh" and "baidu" gives "baidu".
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
     * 根据运营位获取上报的页面id和运营位名称
     * info广告保留传入的名称，页面取 staFromType
     * @param sourceName 运营位
     * @param placeName 传入的运营位名称
     * @return {页面id, 运营位名称}，未知运营位均为空串
     */
    public static String[] getAdInfoFromSource(String sourceName, String placeName) {
        // 未单独指定页面的运营位归属首页
        String excutedPage = "home_page";
        // A null sourceName makes this switch throw NullPointerException. Cases that set only
        // placeName keep the home_page default, so zuidian_home_insert gives
        // {"home_page","home_insert"}. Cases that set both values override it, so zuidian_Recharge
        // gives {"charging_screen","Recharge"}.
        switch (sourceName) {
            case "zuidian_home_left_icon":
                placeName = OperateName.HOME_ICON;
                break;
            case "zuidian_home_voiceright_icon":
                placeName = OperateName.HOME_ICON;
                break;
            case "zuidian_home_float_banner":
                placeName = OperateName.HOME_ICON;
                break;
            case "zuidian_home02_lifeindex":
                placeName = "home02_lifeindex";
                break;
            case "zuidian_home02_lifead":
                placeName = "home02_lifead";
                break;
            case "zuidian_home02_15day":
                placeName = "home02_15day";
                break;
            case "zuidian_home02_24H":
                placeName = "home02_24H";
                break;
            case "zuidian_15day_calendar":
                placeName = "15day_calendar";
                excutedPage = "15day_page";
                break;
            case "zuidian_editcity_bottom":
                placeName = "editcity_bottom";
                excutedPage = "addcity_page";
                break;
            case "zuidian_Recharge":
                placeName = "Recharge";
                excutedPage = "charging_screen";
                break;
            case "zuidian_lockscreen":
                placeName = "desk_lock";
                excutedPage = "desk_page";
                break;
            // The five info ad positions keep the caller's placeName and take the page from
            // staFromType. For example, zuidian_info_ad1 with placeName "feed" while staFromType
            // is "15day_page" yields {"15day_page","feed"}.
            case "zuidian_info_ad1":
                excutedPage = staFromType;
                break;
            case "zuidian_info_ad2":
                excutedPage = staFromType;
                break;
            case "zuidian_info_ad3":
                excutedPage = staFromType;
                break;
            case "zuidian_info_ad4":
                excutedPage = staFromType;
                break;
            case "zuidian_info_ad5":
                excutedPage = staFromType;
                break;
            case "zuidian_start_cold":
                placeName = OperateName.START_COLD;
                excutedPage = "start_page";
                break;
            case "zuidian_start_hot":
                placeName = OperateName.START_HOT;
                excutedPage = "start_page";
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
            case "zuidian_home_title":
                placeName = "home_title";
                break;
            case "zuidian_desktop":
                placeName = "desk_topbanner";
                excutedPage = "desk_page";
                break;
            case "zuidian_airdetail_banner":
                placeName = "airquality_icon";
                excutedPage = "airquality_page";
                break;
            case "zuidian_15detail_banner":
                placeName = "15day_icon";
                excutedPage = "15day_page";
                break;
            case "zuidian_airquality_15day":
                placeName = "airquality_15day";
                excutedPage = "airquality_page";
                break;
            case "zuidian_airquality_healthy":
                placeName = "airquality_healthy";
                excutedPage = "airquality_page";
                break;
            case "zuidian_15day_airquality":
                placeName = "15day_airquality";
                excutedPage = "15day_page";
                break;
            case "zuidian_addcity_banner":
                placeName = "addcity_banner";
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
                excutedPage = "desk_page";
                break;
            case "zuidian_home_rlixiafang_txtlink":
                placeName = "home02_calendar_text";
                break;
            case "zuidian_15day_calendar_txtlink":
                placeName = "15day_calendar_txtlink";
                break;
            case "zuidian_home_24H_txtlink":
                placeName = "home_24H_txtlink";
                break;
            case "zuidian_home_life_txtlink":
                placeName = "home_life_txtlink";
                break;
            case "zuidian_home_weathervideo_txtlink":
                placeName = "home_weathervideo_txtlink";
                break;
            case "zuidian_15day_Fortune_txtlink":
                placeName = "15day_Fortune_txtlink";
                break;
            case "zuidian_air_health_txtlink":
                placeName = "air_health_txtlink";
                break;
            case "zuidian_air_24H_txtlink":
                placeName = "air_24H_txtlink";
                break;
            case "zuidian_air_15day_txtlink":
                placeName = "air_15day_txtlink";
                break;
            case "zuidian_15detail_rlixiafang_txtlink":
                placeName = "15day_calendar_text";
                excutedPage = "15day_page";
                break;
            case "zuidian_weathervideo_AD1":
                placeName = "weathervideo_AD1";
                excutedPage = "forecast_video";
                break;
            case "zuidian_weathervideo_AD2":
                placeName = "weathervideo_AD2";
                excutedPage = "forecast_video";
                break;
            case "zuidian_homepage_video":
                placeName = "homepage_video";
                break;
            case "zuidian_appback":
                placeName = "home_back";
                break;
            // An unknown position clears both values, so the result is {"", ""} whatever placeName
            // was passed.
            default:
                placeName = "";
                excutedPage = "";
                break;
        }

        // Index 0 holds the page id and index 1 holds the slot name; a new array is built on each
        // call.
        return new String[]{excutedPage, placeName};
    }

    /**
     * Page id constants. DAYS15_PAGE here is "15days_page", while FIFTEEN_DAY_PAGE and the outer
     * DAYS15_PAGE are "15day_page". INFORMATION_PAGE holds the same value as HOME_PAGE.
     */
    public interface  AdPage{
        String START_PAGE = "start_page";//启动页
        String HOME_PAGE = "home_page";//首页
        String HOME02_PAGE = "home02_page";//首页02
        String INFORMATION_PAGE = "home_page";//信息流
        String DESK_PAGE = "desk";//桌面
        String DAYS15_PAGE = "15days_page";//15天
        String FIFTEEN_DAY_PAGE ="15day_page";//15天
        String REALTIME_PAGE = "realtime_page";//实时
        /**
         * This value is the page id that NPAdUtils.getPageId returns for the add-city positions.
         */
        String ADD_CITY_PAGE = "addctiy_page";//城市管理

    }

    /**
     * Position numbers, kept as the strings "1" to "6".
     */
    public interface OperatePos {
        String HOME_POS1 = "1";

        String HOME_POS2 = "2";
        String HOME_POS3 = "3";
        String HOME_POS4 = "4";
        String HOME_POS5 = "5";
        String HOME_POS6 = "6";
    }
}
