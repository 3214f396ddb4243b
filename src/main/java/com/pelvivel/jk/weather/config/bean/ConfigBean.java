package com.pelvivel.jk.weather.config.bean;

/**
 * The app configuration the server sends (ConfigRequest.requestConfigData), stored as JSON in the
 * pref "Config_Data" and read by AppConfig: global settings and the feature switches and operate
 * slots (openConfig). The wallpaper rule comes by its own request (ConfigRequest.requestWallpaperData).
 */
public class ConfigBean {
    public GlobalConfigBean global_config;
    public OpenConfigBean openConfig;

    public static class GlobalConfigBean {
        public int protocol_version;
        public String customer_service_email;
        public String customer_service_phone;
        public String customer_service_wechat;
        public String customer_service_qq;
        public String customer_service_qq_key;
        public int start_request_permission_times;
        public int random_close_chance;
        public int ad_refresh_time;
        public int config_refresh_time;
        public int weather_refresh_time;
        public String weather_data_source;
        public int unlocatin_limit_days;
        public int unsuspend_limit_days;
        /** milliseconds in the background after which a return shows the hot-start screen */
        public int hotStartTime;
        public int lock_switch_config_refresh_time;
        public int lock_ad_config_refresh_time;
        public int adOverdueTime;
        public int deskInsertTime;
        public int deskPushTime;
        public int lock_type;

        public int lockType() {
            return lock_type;
        }
    }

    /** The switches and operate slots, each a ConfigEntity. */
    public static class OpenConfigBean {
        public ConfigEntity ad_infomaitons;
        public ConfigEntity ad_third_news;
        public ConfigEntity configSwitchKeepAlive;
        public ConfigEntity configSwitchKeepLock;
        public ConfigEntity configSwitchNews15Days;
        public ConfigEntity configSwitchNewsAirQuality;
        public ConfigEntity configSwitchNewsMain;
        public ConfigEntity configSwitchRanking;
        public ConfigEntity configSwitchTabVideo;
        public ConfigEntity configSwitchUserCenter;
        public ConfigEntity open_examine;
        public ConfigEntity operateAddCityTop;
        public ConfigEntity operateLifeBottomCenter;
        public ConfigEntity operateLifeBottomLeft;
        public ConfigEntity operateLifeBottomRight;
        public ConfigEntity operate_calender;
        public ConfigEntity operate_home_right_top;
        public ConfigEntity operate_today_hot_search;
        public ConfigEntity operate_typhoon;
        public ConfigEntity startWithWindowPermission;
    }

    public static class StartConfigBean {
        public String imageUrl;
        public String imageShowDeadline;
    }

    public static class WallpaperBean {
        /** days between two wallpaper offers */
        public int days;
    }
}
