/*
 * Defines the app's shared constants: storage and cache key strings, push and intent extra keys,
 * ad slot identifiers, weather condition codes and city levels, plus a few mutable static fields
 * at the top. The nested classes and interfaces only group names and run no logic, so other code
 * reads a key here and hands its string to storage, intents or SDK calls. Keys match by their
 * string value, not by the constant's name. Renaming a constant leaves stored data reachable, but
 * changing a value strands whatever was saved under the old string. The non-final statics are one
 * shared copy per class, which any caller can overwrite and every reader sees.
 */
package com.pelvivel.jk.weather.constant;

public class Constants {

    /**
     * Not final and starts at 0 until some caller assigns it, so every reader shares whatever
     * value was last written.
     */
    public static long SERVER_TIME = 0;

    //今日实况界面的信息流距离Corner的大小
    public static final int infoStreamCorner = 5;
    /**
     * Ten boxed flags, each starting false and writable from anywhere, one for each operation slot
     * in OperateDownloadPara with the same name prefix; for example Float_Operate_DownloadState
     * pairs with the three Float_Operate_ keys there.
     */
    public static Boolean Main_Operate_Bar_DownloadState = false;
    public static Boolean Main_Operate_Voice_Above_DownloadState = false;
    public static Boolean Main_Operate_Warn_Below_DownloadState = false;
    public static Boolean Calculate_Operate_One_DownloadState = false;
    public static Boolean Calculate_Operate_Two_DownloadState = false;
    public static Boolean Calculate_Operate_Three_DownloadState = false;
    public static Boolean Calculate_Operate_Four_DownloadState = false;
    public static Boolean Float_Operate_DownloadState = false;
    public static Boolean Main_Operate_Tab_Screen_DownloadState = false;
    public static Boolean Desk_Interaction_Operate_DownloadState = false;
    public static String OperatePos = "";
    /**
     * Held as the String "1" rather than a number, so checks against it must compare strings with
     * equals, and "01" would not match.
     */
    public static String adOrder = "1";
    /**
     * Appended to a base name to form day and night variants, for example "icon" becomes
     * "icon_day". SKYCON_DAY and SKYCON_NIGHT hold the same words without the leading underscore,
     * so the two pairs are not interchangeable.
     */
    public static final String DAY_SUFFIX = "_day";
    public static final String NIGHT_SUFFIX = "_night";
    public static final int LOCATION_CITY = 1;
    public static final String SKYCON_DAY = "day";
    public static final String SKYCON_NIGHT = "night";


    /**
     * Storage keys for settings switches; the value is what is saved, so the two animation keys
     * are separate entries even though one value begins with the other.
     */
    public static class Settings {
        public static final String SWITCHKEY_ANIMATION = "setting_switch_anim";
        public static final String SWITCHKEY_ANIMATION_OPERATE = "setting_switch_anim_operate";
        public static final String SWITCHKEY_RECOMMEND = "setting_recommend";
        public static final String SWITCHKEY_PERSONALIZED = "setting_personalized";//个性化
    }

    /**
     * 操作位置
     */
    public static class Operate {
        //点击第一界面右上角操作位
        public static final String RIGHT_TOP_OPERATE = "CLICK_FIRST_VIEW_RIGHT_OPERATE";

        //点击第一界面右下角操作位
        public static final String RIGHT_BOTTOM_OPERATE = "CLICK_FIRST_VIEW_RIGHT_BOTTOM_OPERATE";

        //点击悬浮窗操作位
        public static final String FLOATING_OPERATE = "CLICK_FLOATING_WINDOW_OPERATE";

    }

    //广告的类型 ChuanShanJia,Baidu,YouLiangHui
    public interface AdType {
        /**
         * Each value equals its constant's name, so a network name read as a string can be
         * compared directly with these constants.
         */
        String ChuanShanJia = "ChuanShanJia";
        String Baidu = "Baidu";
        String YouLiangHui = "YouLiangHui";
    }

    //百度 信息流ADids类型
    public interface BaiduAdsPosIdType {
        /**
         * Slot IDs are kept as Strings, so every digit is preserved as written. This interface and
         * YouLiangHuiAdsPosIdType use the same three constant names, so a single placement name
         * picks the matching slot in either one.
         */
        String REALTIME_WEATHER_DETAIL_BOTTOM_POSID = "6649495";//实况天气详情底部广告PosId
        String BETWEEN_24HOUR_AND_15DAY_POSID = "6649496";//24Hour和15Day之间PosId
        String BETWEEN_LIFE_FORECAST_POSID = "";//生活预报之间PosId
    }

    //优量汇 信息流ADids类型
    public interface YouLiangHuiAdsPosIdType {
        String REALTIME_WEATHER_DETAIL_BOTTOM_POSID = "1060586855884788";//实况天气详情底部广告PosId
        String BETWEEN_24HOUR_AND_15DAY_POSID = "8030984825682739";//24Hour和15Day之间PosId
        String BETWEEN_LIFE_FORECAST_POSID = "";//生活预报之间PosId
    }

    /**
     * 交互广告类型
     */
    public interface InteractionAdType {
        /**
         * Values are lower case and differ from the constant names, for example PureImage is
         * "pure_image", so matching must use the constant, not its name.
         */
        String SWXT_1 = "swxt_1";
        String SWXT_2 = "swxt_2";
        String PureImage = "pure_image";//纯图类型
        String Template = "template";
        String STXW_1 = "stxw_1";
        String STXW_2 = "stxw_2";

    }


    /**
     * Condition codes whose values equal their constant names. Only the clear and partly cloudy
     * codes have separate day and night variants, so every other code carries no time-of-day
     * split.
     */
    public interface WeatherType {
        //晴（白天）
        String CLEAR_DAY = "CLEAR_DAY";
        //晴（夜间）
        String CLEAR_NIGHT = "CLEAR_NIGHT";
        //多云
        String PARTLY_CLOUDY_DAY = "PARTLY_CLOUDY_DAY";
        //多云(夜间)
        String PARTLY_CLOUDY_NIGHT = "PARTLY_CLOUDY_NIGHT";
        //轻度霾
        String LIGHT_HAZE = "LIGHT_HAZE";
        //中度霾
        String MODERATE_HAZE = "MODERATE_HAZE";
        //重度霾
        String HEAVY_HAZE = "HEAVY_HAZE";
        //雨
        String RAIN = "RAIN";
        //雪
        String SNOW = "SNOW";
        //雾
        String FOG = "FOG";
        //风
        String WIND = "WIND";
        //多云
        String CLOUDY = "CLOUDY";
        //沙
        String SAND = "SAND";
        //尘
        String DUST = "DUST";
        //雨夹雪
        String SLEET = "SLEET";
        //冰雹
        String HAIL = "HAIL";
        //雷阵雨
        String THUNDER_SHOWER = "THUNDER_SHOWER";
        //局部降雨
        String PARTLY_RAIN = "PARTLY_RAIN";
        //小雨
        String LIGHT_RAIN = "LIGHT_RAIN";
        //中雨
        String MODERATE_RAIN = "MODERATE_RAIN";
        //大雨
        String HEAVY_RAIN = "HEAVY_RAIN";
        //暴雨
        String STORM_RAIN = "STORM_RAIN";
        //小雪
        String LIGHT_SNOW = "LIGHT_SNOW";
        //中雪
        String MODERATE_SNOW = "MODERATE_SNOW";
        //大雪
        String HEAVY_SNOW = "HEAVY_SNOW";
        //暴雪
        String STORM_SNOW = "STORM_SNOW";

    }

    /**
     * The value of isHOt is all lower case, "ishot", so the mixed-case constant name is not the
     * stored key.
     */
    public interface SPUtilsConstant {
        String isHOt = "ishot";
        String ADSHOWEVENT = "adshowevent";
    }


    /**
     * 表示城市的级别
     */
    public interface CityType {
        /**
         * Levels 1 to 4 rise in order, and 5 is set apart for the scene level, so a range check of
         * 1 to 4 leaves scenes out.
         */
        int FIRST_LEVEL = 1;
        int SECOND_LEVEL = 2;
        int THIRD_LEVEL = 3;
        int FOURTH_LEVEL = 4;
        int SCENE_LEVEL = 5; //5 表示实景
    }

    /**
     * Each of the ten slots has three keys: a task name, a URL key and a file path key, all
     * sharing the slot's prefix. Every value equals its constant's name, so a key built from a
     * slot prefix plus "_DownloadTask", "_DownloadUrlKey" or "_DownloadFilePathKey" equals the
     * constant.
     */
    public interface OperateDownloadPara {


        //主界面综合操作位
        public static final String Main_Operate_Bar_DownloadTask = "Main_Operate_Bar_DownloadTask";
        public static final String Main_Operate_Bar_DownloadUrlKey = "Main_Operate_Bar_DownloadUrlKey";
        public static final String Main_Operate_Bar_DownloadFilePathKey = "Main_Operate_Bar_DownloadFilePathKey";

        //主界面语音上方操作位
        public static final String Main_Operate_Voice_Above_DownloadTask = "Main_Operate_Voice_Above_DownloadTask";
        public static final String Main_Operate_Voice_Above_DownloadUrlKey = "Main_Operate_Voice_Above_DownloadUrlKey";
        public static final String Main_Operate_Voice_Above_DownloadFilePathKey = "Main_Operate_Voice_Above_DownloadFilePathKey";

        //主界面预警下方操作位
        public static final String Main_Operate_Warn_Below_DownloadTask = "Main_Operate_Warn_Below_DownloadTask";
        public static final String Main_Operate_Warn_Below_DownloadUrlKey = "Main_Operate_Warn_Below_DownloadUrlKey";
        public static final String Main_Operate_Warn_Below_DownloadFilePathKey = "Main_Operate_Warn_Below_DownloadFilePathKey";

        //Calculate 第一操作位
        public static final String Calculate_Operate_One_DownloadTask = "Calculate_Operate_One_DownloadTask";
        public static final String Calculate_Operate_One_DownloadUrlKey = "Calculate_Operate_One_DownloadUrlKey";
        public static final String Calculate_Operate_One_DownloadFilePathKey = "Calculate_Operate_One_DownloadFilePathKey";

        //Calculate 第二操作位
        public static final String Calculate_Operate_Two_DownloadTask = "Calculate_Operate_Two_DownloadTask";
        public static final String Calculate_Operate_Two_DownloadUrlKey = "Calculate_Operate_Two_DownloadUrlKey";
        public static final String Calculate_Operate_Two_DownloadFilePathKey = "Calculate_Operate_Two_DownloadFilePathKey";

        //Calculate 第三操作位
        public static final String Calculate_Operate_Three_DownloadTask = "Calculate_Operate_Three_DownloadTask";
        public static final String Calculate_Operate_Three_DownloadUrlKey = "Calculate_Operate_Three_DownloadUrlKey";
        public static final String Calculate_Operate_Three_DownloadFilePathKey = "Calculate_Operate_Three_DownloadFilePathKey";

        //Calculate 第四操作位
        public static final String Calculate_Operate_Four_DownloadTask = "Calculate_Operate_Four_DownloadTask";
        public static final String Calculate_Operate_Four_DownloadUrlKey = "Calculate_Operate_Four_DownloadUrlKey";
        public static final String Calculate_Operate_Four_DownloadFilePathKey = "Calculate_Operate_Four_DownloadFilePathKey";

        //悬浮窗操作位
        public static final String Float_Operate_DownloadTask = "Float_Operate_DownloadTask";
        public static final String Float_Operate_DownloadUrlKey = "Float_Operate_DownloadUrlKey";
        public static final String Float_Operate_DownloadFilePathKey = "Float_Operate_DownloadFilePathKey";

        //主界面Tab Screen 操作位
        public static final String Main_Operate_Tab_Screen_DownloadTask = "Main_Operate_Tab_Screen_DownloadTask";
        public static final String Main_Operate_Tab_Screen_DownloadUrlKey = "Main_Operate_Tab_Screen_DownloadUrlKey";
        public static final String Main_Operate_Tab_Screen_DownloadFilePathKey = "Main_Operate_Tab_Screen_DownloadFilePathKey";


        //桌面交互操作位
        public static final String Desk_Interaction_Operate_DownloadTask = "Desk_Interaction_Operate_DownloadTask";
        public static final String Desk_Interaction_Operate_DownloadUrlKey = "Desk_Interaction_Operate_DownloadUrlKey";
        public static final String Desk_Interaction_Operate_DownloadFilePathKey = "Desk_Interaction_Operate_DownloadFilePathKey";
    }


    /**
     * Location mode and provider tags are lower-case snake case and differ from their constant
     * names, so stored or compared values must come from these constants.
     */
    public interface MapInfo {
        String LOCATION_FACILITY_LOCATION_MODE = "facility_location_mode";
        String LOCATION_HIGH_PRECISION_MODE = "high_precision_mode";
        String LOCATION_LOW_POWER_MODE = "low_power_mode";

        //定位失败状态
        String LOCATION_DEFEATED = "location_defeated";
        //百度地图定位类型字段
        String LOCATION_TYPE_BAIDU = "baidu_map";

        //高德地图定位类型字段
        String LOCATION_TYPE_GAODE = "gaode_map";


    }

    /**
     * Names of extras and payload fields; lookups are case sensitive, so "from" and "type" must be
     * read with exactly these strings.
     */
    public interface PushKey {
        String KEY_FROM = "from";
        String KEY_TYPE = "type";
        /**
         * KEY_TITLE and KEY_URL store "WEBVIEW_TITLE" and "WEBVIEW_TITLE_URL", so the URL key
         * extends the title key.
         */
        String KEY_TITLE = "WEBVIEW_TITLE";
        String KEY_URL = "WEBVIEW_TITLE_URL";
        String KEY_PUSH_DATA = "pushData";
        String KEY_PUSH_MSG = "push_msg";

        /**
         * KEY_WARNING_CURITEM and KEY_WARN_CURRENTITEM hold the same string, and so do
         * KEY_WARNING_ENTITY and KEY_WARN_ENTIGYT, so code using either constant of a pair reads
         * and writes the same extra.
         */
        String KEY_WARNING_CURITEM = "currentItem";
        String KEY_WARNING_ENTITY = "warnWeatherPushEntities";
        String KEY_WARN_CURRENTITEM = "currentItem";
        String KEY_WARN_ENTIGYT = "warnWeatherPushEntities";

        /**
         * Field names read from push payloads; each value must match the payload's field name
         * exactly, since the lookup is by string.
         */
        String KEY_JPUSH_MSGID = "msg_id";
        String KEY_JPUSH_EXTRAS = "n_extras";
        String KEY_JPUSH_TITLE = "n_title";
        String KEY_JPUSH_CONTENT = "n_content";
        String KEY_JPUSH_M_CONTENT = "m_content";
        String KEY_JPUSH_WHICH_PUSH_SDK = "rom_type";

        String KEY_AREACODE = "areaCode";

    }

    /**
     * Most keys here are whole names. Those ending in an underscore, such as First_Install_ and
     * Zx_realtime_, are prefixes that take a suffix: "Zx_realtime_" plus "A1" gives
     * "Zx_realtime_A1", and each distinct suffix gets its own entry.
     */
    public interface SharePre {
        //用户是否完成第一次安装的标识
        String First_Install = "First_Install_";
        String Config_Data = "Config_Data";
        /**
         * ConfigVersion and ConfigData store values beginning with "Zx_", while Config_Data stores
         * "Config_Data", so these are three separate entries despite the similar names.
         */
        String ConfigVersion = "Zx_ConfigVersion";
        String ConfigData = "Zx_ConfigData";
        String Wall_ConfigVersion = "Wall_ConfigVersion";
        String Wall_Reset_Version = "Wall_Reset_Version";
        String News_Tab_Entity = "News_Tab_Entity";
        String UI_Mode = "UI_Mode";
        /**
         * 常规的native协议版本
         */
        String Regular_Native_Protocol_Version = "Regular_Native_Protocol_Version";
        String LOCATION_NETWORK_KEY = "LOCATION_NETWORK_KEY";
        String LOCATION_PATTERN_KEY = "LOCATION_PATTERN_KEY";
        String LOCATION_TYPE_KEY = "LOCATION_TYPE_KEY";
        String CHJ_APPID_KEY = "CHJ_APPID_KEY";
        String LAST_LOCATION_SUCCESS_TIME = "last_location_success_time";
        String HOME_FIRST_LOCATION_DIALOG = "HOME_FIRST_LOCATION_DIALOG";
        String HOME_PUSH_PERMISSION_DIALOG = "HOME_PUSH_PERMISSION_DIALOG";
        String HOME_SUSPENDED_WINDOW_DIALOG = "HOME_SUSPENDED_WINDOW_DIALOG";
        String HOME_SUSPENDED_WINDOW_TIME_DIALOG = "HOME_SUSPENDED_WINDOW_TIME_DIALOG";
        String HOME_UNLOCATION_DIALOG = "HOME_UNLOCATION_DIALOG";

        /**
         * The stored key ends in "_NEW" although the constant name does not, so any lookup by the
         * constant's name instead of its value finds nothing.
         */
        String HOME_WEATHER_FORECAST_VIDEO="HOME_WEATHER_FORECAST_VIDEO_NEW";
        String HOME_WEATHER_FORECAST_VIDEO_LIST="HOME_WEATHER_FORECAST_VIDEO_LIST";

        String TODAY_HOT_SEARCH_HISTORY_LAST_NAME = "today_hot_search_history_last";

        /**
         * 记录用户是否手动设置过默认城市
         */
        String USER_MANUAL_SET_DEFAULT_CITY_KEY = "USER_MANUAL_SET_DEFAULT_CITY";
        /*定位区域码*/
        String LOCATION_AREACODE = "Location_AreaCode_Key";
        /*选中城市区域码*/
        String SELECTED_AREACODE = "Selected_AreaCode_Key";
        /*选中城市名称*/
        String SELECTED_CITYNAME = "Selected_CityName_Key";
        /**
         * The value says "EXPAND" and uses mixed case "Day15", unlike the constant name, and the
         * value is the key that is stored.
         */
        String HOME_DAY15_LIST_CHART = "HOME_Day15_LIST_EXPAND";

        /**
         * app 第一次启动日期
         */
        String FIRST_APP_INSTALL = "first_app_install";

        //当前APP 日期
        String CUR_APP_DATETIME = "current_app_date_time";

        /**
         * ISCHARGE and ISLOCK store camel-case values, while the last three store values with a
         * "Keep_" prefix that their constant names leave out.
         */
        String ISCHARGE = "isCharge";
        String ISLOCK = "isLock";
        String KEEPALIVEOPEN = "Keep_keepaliveOpen";
        String LOCKISOPEN = "Keep_lockIsOpen";
        String MINUTELYRAIN = "Keep_MinutelyRain";

        //广告请求时间
        String AdConfigRequestTime = "AdConfigRequestTime";
        //配置请求时间
        String ConfigRequestTime = "ConfigRequestTime";

        //每日详情-空气引导是否已展示
        String DAY16_DETAIL_AIR_GUIDE_SHOW_KEY = "day16_detail_air_guide_show";

        //首页-16日引导是否已展示
        String HOME_DAY16_GUIDE_SHOW_KEY = "home_day16_guide_show";

        //主界面底部Tab引导是否已展示
        String MAIN_BOTTOM_TAB_GUIDE_SHOW_KEY = "main_bottom_tab_guide_show";

        //主界面实景引导是否已展示
        String MAIN_REAL_SCENE_GUIDE_SHOW_KEY = "main_real_scene_guide_show";


        /**
         * 当前日期，天维度
         */
        String CURRENT_DATE_TIME = "current_date_time";

        /**
         * 首页当前日期
         */
        String HOME_CURRENT_DATE_TIME = "home_current_date_time";

        String CONSTELLATION_LIST = "CONSTELLATION_LIST";

        //进入后台的时间
        String BACKGROUND_TIME = "background_time";

        /**
         * 首页Tab轮播图操作位   上次展示时间
         */
        String HOME_TABSCREEN_OPERATE_DATE_TIME = "HOME_TABSCREEN_OPERATE_DATE_TIME";

        /**桌面交互广告日期*/
        String DESKTOP_INTERACTION_AD_DATE = "desktop_interaction_ad_date";

        /**广告日限制*/
        String Desktop_Interaction_Ad_Day_Limit = "Desktop_Interaction_Ad_Day_Limit";
        /**操作位日限制*/
        String Desktop_Interaction_Ope_Day_Limit = "Desktop_Interaction_Ope_Day_Limit";
        /**
         * Its value mixes case, "desktop_interaction_Operation_date", and keys are case sensitive,
         * so it must be read through this constant.
         */
        String DESKTOP_INTERACTION_OPERATION_DATE = "desktop_interaction_Operation_date";

        /**
         * app内 推荐tab统计类型
         */
        String INFO_TAB_PRE_STATISTIC_TYPE = "INFO_TAB_PRE_STATISTIC_TYPE";

        /**
         * app内 推荐tab统计,显示的位置(position)
         */
        String INFO_TAB_STATISTIC_INDEX = "info_tab_statistic_index";

        /**
         * app内 推荐tab统计,显示的名称
         */
        String INFO_TAB_STATISTIC_NAME = "info_tab_statistic_name";

        /**
         * 首页交互广告日期
         */
        String HOME_INTERACTION_AD_DATE = "home_interaction_ad_date";

        /**
         * 首页交互操作位日期
         */
        String HOME_INTERACTION_OPERATION_DATE = "home_interaction_Operation_date";

        /**
         * 首页交互广告,广告日限制
         */
        String Home_Day_Limit = "Day_Limit";

        /**
         * 首页交互广告,操作位日限制
         */
        String Home_Interaction_Ope_Day_Limit = "Home_Interaction_Ope_Day_Limit";


        /**
         * 城市管理界面 是否允许添加至关注推荐城市场景
         */
        String CITY_MANAGER_RECOMMEND_CITY_SCENE_KEY = "city_manager_recommend_city_scene";

        /**
         * 城市管理界面 默认关注推荐城市场景标识
         */
        String CITY_MANAGER_DEFAULT_ATTENTION_CITY_FLAG_KEY = "city_manager_default_attention_city_flag";

        /**
         * app_location_permission_status key
         */
        String APP_LOCATION_PERMISSION_STATUS = "app_location_permission_status";

        /**
         * 锁屏是否执行了onStartActivity的标记缓存
         */
        String LOCK_STARTACTIVITY_FLAG = "lock_startactivity_flag";

        /**
         * 空气质量位置缓存key
         */
        String AqiPosition = "Zx_Aqi_Position_";
        /**
         * Both values begin with the whole AqiPosition prefix "Zx_Aqi_Position_", so a prefix
         * match on AqiPosition also catches the latitude and longitude entries.
         */
        String AqiPositionLatitude = "Zx_Aqi_Position_Latitude_";
        String AqiPositionLongitude = "Zx_Aqi_Position_Longitude_";

        //气象数据缓存key前缀

        String RealTime = "Zx_realtime_";
        String Hour_72 = "Zx_Hour_72_";
        /**
         * Unlike its neighbours this value begins with "JK_", not "Zx_", and Day_Block has no
         * trailing underscore, so it is a single whole key rather than a prefix.
         */
        String ThreeHundredHours = "JK_360_";
        String Day_Block = "Day_Block";
        String Day_15 = "Zx_day_15_";
        String Living = "Zx_Living_";
        String HealthAdvice = "Zx_Health_Advice_";
        String YY_CENTER = "Zx_yy_center_";

        //预警
        String AlertStatus = "Zx_AlertStatus_";

        //警告
        String AlertWarning = "Zx_AlertWarning_";
        //首次展示引导标记
        String FIRST_SHOW_GUIDE = "first_show_guide";

        //权限永久拒绝、拒绝的日期
        String Zx_Never_Cur_Date = "zx_never_cur_date";
        String Zx_Refuse_Cur_Date = "zx_refuse_cur_date";

        String Comm_In_Home = "Comm_In_Home";

        //系统壁纸当前日期
        String WALLPAPER_CURRENT_DATE_TIME = "wallpaper_current_date_time";

        //系统壁纸日限制
        String Wall_Day_Limit = "wall_day_limit";

        //系统壁纸，系统桌面默认壁纸
        String WALLPAPER_SYSTEM_PAGE_KEY = "wallpaper_system_page_key";

        //用户定位权限（动态权限）
        String Permsssion_Location = "permsssion_location";
        //读取手机状态权限
        String Permsssion_ReadPhoneState = "permsssion_readphonestate";
        //用户定位权限（动态权限）
        String Zx_Permsssion_Location = "zx_permsssion_location";
        //读取手机状态权限
        String Zx_Permsssion_ReadPhoneState = "zx_permsssion_readphonestate";

        //用户写入存储权限（动态权限）
        String Zx_Permsssion_WriteStorage = "zx_permsssion_writestorage";
        //用户相机权限（动态权限）
        String Zx_Permission_Camera = "zx_permission_camera";

        //冷启动权限请求
        String Zx_Permsssion_Cold = "zx_permsssion_cold";

        //用户所在地信息
        String YdInfo_Province = "ydinfo_province";
        /**
         * Province, city, district and area code are four independent entries, and nothing here
         * ties them together, so each one is written and read on its own.
         */
        String YdInfo_City = "ydinfo_city";
        String YdInfo_District = "ydinfo_district";
        String YdInfo_AreaCode = "ydinfo_areacode";

        //隐私协议授权状态
        String MOB_SUBMIT_POLICY_GRANT_STATUS = "mob_submit_policy_grant_status";

    }


    public interface ServerHeaersType {
    }


    //推送类型
    public interface PushType {
        //今日天气
        String TODAY_WEATHER = "1";

        //明天天气
        String TOMORROW_WEATHER = "2";

        //预警天气
        String WARNNING_WEATHER = "3";

        //空气质量天气
        String AIRQUALITY_WEATHER = "4";

        //健康天气
        String HEALTH_WEATHER = "5";

        //下雨天气
        String ALERTRAIN_WEATHER = "6";

        //15天预报天气
        String DAY15_WEATHER = "7";
    }

    /**
     * 权限状态
     */
    public interface PermissionStatus {
        /**
         * Statuses are stored as lower-case strings, and NERVER stores "nerver", so saved state
         * must be compared with these constants rather than with a typed literal.
         */
        String NONE = "none";  // 默认状态
        String REFUSE = "refuse"; // 拒绝,但是还可以弹出弹窗
        String NERVER = "nerver"; //  永远拒绝
    }

}
