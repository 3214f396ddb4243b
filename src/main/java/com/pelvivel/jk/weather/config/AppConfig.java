/*
 * Holds the app's remote configuration in one lazily created instance, backed by a JSON string
 * stored under the "Config_Data" preference key. getConfigBean parses that string on every call,
 * while getGlobalConfigBean and getOpenConfigBean cache their section in a field after the first
 * successful read. Every feature getter below goes through getOpenConfigBean, so they all read the
 * same cached open section. Setters can replace cached sections directly, and reset clears only
 * the global section so the next read parses the stored JSON again.
 */
package com.pelvivel.jk.weather.config;

import android.text.TextUtils;

import com.pelvivel.jk.weather.config.bean.ConfigBean;
import com.pelvivel.jk.weather.config.bean.ConfigEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import unnamed.PreferenceStore;

public class AppConfig {

    public Gson gson;
    public ConfigBean.OpenConfigBean openConfigBean;
    public ConfigBean.WallpaperBean wallpaperBean;
    public List<ConfigEntity.AttributeMapBean> prediction;
    public List<ConfigBean.StartConfigBean> startConfigList;
    /**
     * Kept in memory only; nothing here stores or loads it.
     */
    public boolean isHasNewVersion = false;
    public ConfigBean.GlobalConfigBean global_config;

    /**
     * INSTANCE is built when AppHolder is first initialized, which the JVM does once, so
     * construction waits until the instance is first needed.
     */
    public static AppConfig getInstance() {
        return AppHolder.INSTANCE;
    }

    public static class AppHolder {
        public static AppConfig INSTANCE = new AppConfig();
    }

    private AppConfig() {
        gson = new Gson();
    }

    public void setOpenConfigBean(ConfigBean.OpenConfigBean openConfigBean) {
        this.openConfigBean = openConfigBean;
    }

    public void setPredictionList(List<ConfigEntity.AttributeMapBean> prediction) {
        this.prediction = prediction;
    }

    public boolean isHasNewVersion() {
        return isHasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        isHasNewVersion = hasNewVersion;
    }

    /**
     * Returns null when the key is missing or empty, and also when parsing throws, because the
     * exception is printed and swallowed. No result is cached, so each call parses the JSON again.
     */
    public ConfigBean getConfigBean() {
        String jsonStr = PreferenceStore.getInstance().getString("Config_Data", "");
        if (TextUtils.isEmpty(jsonStr)) return null;
        ConfigBean configBean = null;
        try {
            configBean = gson.fromJson(jsonStr, ConfigBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configBean;
    }

    public ConfigBean.GlobalConfigBean getGlobalConfigBean() {
        // With no stored config, a fresh empty bean is returned but not cached, so a later call
        // retries once data is saved. If the stored JSON lacks global_config, an empty bean is
        // cached, and it stays cached until reset is called.
        if (global_config == null) {
            ConfigBean configBean = getConfigBean();
            if (configBean == null) {
                return new ConfigBean.GlobalConfigBean();
            }
            global_config = configBean.global_config;
            if (global_config == null) {
                global_config = new ConfigBean.GlobalConfigBean();
            }
        }
        return global_config;
    }

    public ConfigBean.OpenConfigBean getOpenConfigBean() {
        // Same caching rule as the global section, but reset does not clear this cache. Only
        // setOpenConfigBean replaces it, and passing null there makes the next call read the
        // stored JSON again.
        if (openConfigBean == null) {
            ConfigBean configBean = getConfigBean();
            if (configBean == null) {
                return new ConfigBean.OpenConfigBean();
            }
            openConfigBean = configBean.openConfig;
            if (openConfigBean == null) {
                openConfigBean = new ConfigBean.OpenConfigBean();
            }
        }
        return openConfigBean;
    }

    /**
     * Never loaded from the stored JSON, so this stays null until setWallpaperBean is called.
     */
    public ConfigBean.WallpaperBean getWallpaperBean() {
        return wallpaperBean;
    }

    public void setWallpaperBean(ConfigBean.WallpaperBean wallpaperBean) {
        this.wallpaperBean = wallpaperBean;
    }

    /**
     * Without any stored config, this value comes from a default-constructed global bean.
     */
    public int lockType() {
        return getGlobalConfigBean().lockType();
    }

    public void reset() {
        global_config = null;
    }

    /**
     * getOpenConfigBean never returns null, but each entity below is null whenever the config
     * omits that field, so callers must check.
     */
    public ConfigEntity getSwitchTabVideoEntity() {
        return getOpenConfigBean().configSwitchTabVideo;
    }

    public ConfigEntity getSwitchNewsAirQuality() {
        return getOpenConfigBean().configSwitchNewsAirQuality;
    }

    public ConfigEntity getOperateHomeRightTopEntity() {
        return getOpenConfigBean().operate_home_right_top;
    }

    public ConfigEntity getSwitchNews15Days() {
        return getOpenConfigBean().configSwitchNews15Days;
    }

    public ConfigEntity getOperateCalenderEntity() {
        return getOpenConfigBean().operate_calender;
    }

    public ConfigEntity getSwitchKeepLockEntity() {
        return getOpenConfigBean().configSwitchKeepLock;
    }

    public ConfigEntity getOperateTodayHotSearchEntity() {
        return getOpenConfigBean().operate_today_hot_search;
    }

    public ConfigEntity getSwitchKeepAliveEntity() {
        return getOpenConfigBean().configSwitchKeepAlive;
    }

    public ConfigEntity getSwitchRanking() {
        return getOpenConfigBean().configSwitchRanking;
    }

    public ConfigEntity getAddCityTopEntity() {
        return getOpenConfigBean().operateAddCityTop;
    }

    public ConfigEntity getLifeBottomLeftEntity() {
        return getOpenConfigBean().operateLifeBottomLeft;
    }

    public ConfigEntity getLifeBottomCenterEntity() {
        return getOpenConfigBean().operateLifeBottomCenter;
    }

    public ConfigEntity getLifeBottomRightEntity() {
        return getOpenConfigBean().operateLifeBottomRight;
    }

    public ConfigEntity getInfomaitonsEntity() {
        return getOpenConfigBean().ad_infomaitons;
    }
    public ConfigEntity getThirdNewsAdEntity() {
        return getOpenConfigBean().ad_third_news;
    }

    public ConfigEntity getSwitchStartWithWindowPermission() {
        return getOpenConfigBean().startWithWindowPermission;
    }

    public  ConfigEntity getSwitchUserCenter() {
        return getOpenConfigBean().configSwitchUserCenter;
    }

    public ConfigEntity getOperateTyphoonEntity() {
        return getOpenConfigBean().operate_typhoon;
    }

    public ConfigEntity getOpenExamineEntity() {
        return getOpenConfigBean().open_examine;
    }

    /**
     * Like the other getters, this reads the cached open section, so a value changed in storage
     * appears only after setOpenConfigBean(null) or a new instance.
     */
    public ConfigEntity getSwitchNewsMain() {
        return getOpenConfigBean().configSwitchNewsMain;
    }
}
