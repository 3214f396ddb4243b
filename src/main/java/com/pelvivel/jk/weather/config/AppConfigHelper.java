/*
 * Answers feature and ad questions from the remote configuration held by the AppConfig singleton,
 * and returns a fixed default when a value is absent. Scalar settings come from the global config
 * bean. Feature switches come from ConfigEntity records: they pass through isOpen, which combines
 * the on flag with channel and area-code exclusions, and usually also through isShowAdByBlockDays,
 * which hides a feature for a number of days after a timestamp stored in PreferenceStore.
 * Ad-position switches are read from the ad engine's AdsConfig by key instead. Nothing is cached
 * here, so each call reflects the config AppConfig currently holds.
 */
package com.pelvivel.jk.weather.config;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.bean.ConfigBean;
import com.pelvivel.jk.weather.config.bean.ConfigEntity;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListenerHelper;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.adengine.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.AdViewCallback;

/**
 * All members are static, and apart from TabVideoKey the class keeps no state of its own.
 */
public class AppConfigHelper {

    /**
     * Preference key shared by saveRedDotDismiss, which stores the dismiss time under it, and
     * isShowVideoRedDot, which hands it to AdsUtils.isToday; both must see the same value for a
     * dismissal to have any effect.
     */
    public static String TabVideoKey = "tab_video_red_dot_key";


    /**
     * 全局配置的协议版本
     *
     * @return
     */
    public static int getCurrentProtocolVersion() {
        // Like the other global-config getters, this falls back only when no global config is
        // loaded at all; a loaded config returns its field as is, even when it is zero or empty.
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            return configBean.protocol_version;
        }
        return 3;
    }

    /**
     * 全局配置的邮箱
     *
     * @return
     */
    public static String getEmail() {
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            return configBean.customer_service_email;
        }
        return "";

    }

    /**
     * 全局配置的电话
     *
     * @return
     */
    public static String getPhone() {
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            return configBean.customer_service_phone;
        }
        return "";

    }

    public static String getWechat() {
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean == null) {
            return "";
        }
        return configBean.customer_service_wechat;
    }

    /**
     * 全局配置的qq号
     *
     * @return
     */
    public static String getQqNumbers() {
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            return configBean.customer_service_qq;
        }
        return "";

    }

    /**
     * 全局配置的qqKeys
     *
     * @return
     */
    public static String getQqKeys() {
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            return configBean.customer_service_qq_key;
        }
        return "";

    }


    /**
     * 全局配置启动时请求权限的次数
     *
     * @return
     */
    public static int getRequestPermissionTimes() {
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            return configBean.start_request_permission_times;
        }
        return 3;
    }

    /**
     * 全局配置广告随机关闭概率
     *
     * @return
     */
    public static int getAdCloseChance() {
        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean != null) {
            return globalConfigBean.random_close_chance;
        }
        return 0;
    }

    /**
     * 全局配置广告请求时长
     *
     * @return
     */
    public static int getAdRefreshTime() {
        // The fallback of 20 applies only when the global config is missing; a loaded value of 0
        // or below is returned unchanged, unlike the lock-screen and desk getters further down,
        // which also reject non-positive values.
        int random_close_chance = 20;
        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean == null) {
            return random_close_chance;
        }
        return globalConfigBean.ad_refresh_time;
    }

    /**
     * 全局配置请求时长
     *
     * @return
     */
    public static int getConfigRefreshTime() {
        int random_close_chance = 30;
        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean == null) {
            return random_close_chance;
        }
        return globalConfigBean.config_refresh_time;

    }


    /**
     * 全局配置天气请求时间
     *
     * @return
     */
    public static int getWeatherRefreshTime() {
        int weather_refresh_time = 300;
        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean == null) {
            return weather_refresh_time;
        }
        return globalConfigBean.weather_refresh_time;

    }


    /**
     * 全局配置天气数据源
     *
     * @return
     */
    public static String getWeatherDataSource() {
        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean != null) {
            return globalConfigBean.weather_data_source;
        }
        return "";

    }


    /**
     * 全局配置天气未定位，唤起定位时间间隔
     *
     * @return
     */
    public static int unLocationLimitDays() {
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            return configBean.unlocatin_limit_days;
        }
        return 3;
    }

    /**
     * 全局配置权限弹窗未未处理，唤起权限弹窗间隔
     *
     * @return
     */
    public static int unSuspendLimitDays() {
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            return configBean.unsuspend_limit_days;
        }
        return 3;
    }

    /**
     * 全局配置热启动时间间隔（毫秒）
     *
     * @return
     */
    public static int getHotStartTime() {
        // A non-positive configured value counts as unset, so a zero from the server still yields
        // the 60000 ms default.
        ConfigBean.GlobalConfigBean configBean = AppConfig.getInstance().getGlobalConfigBean();
        if (configBean != null) {
            int hotTime = configBean.hotStartTime;
            if (hotTime > 0) {
                return hotTime;
            }
        }
        return 60000;
    }


    /**
     * 月历开关
     *
     * @return
     */
    public static boolean isOpenCalendar() {
        // Fixed to false: no config is consulted, so the calendar stays off whatever the server
        // sends.
        return false;
    }

    /**
     * 信息流开关
     *
     * @return
     */
    public static boolean isOpenInfomaitonsAd() {
        // Plain isOpen check with no new-user block-day window, unlike the switches that go
        // through isOpenSwitch.
        return isOpen(AppConfig.getInstance().getInfomaitonsEntity());
    }

    /**
     * 三方新闻广告开关
     *
     * @return
     */
    public static boolean isOpenThirdNewsAd() {
        return isOpen(AppConfig.getInstance().getThirdNewsAdEntity());
    }


    /**
     * 充电
     *
     * @return
     */
    public static boolean isOpenCharge() {
        // Looks up the ad engine's position config by key rather than AppConfig; the switch is
        // open only when the entry exists and its open flag equals exactly 1.
        com.quatatec.adengine.bean.ConfigBean.AdListBean advertBean = AdsConfig.getInstance(NiuAdEngine.getContext())
                .getConfig("zuidian_Recharge");
        return advertBean != null
                && advertBean.getIsOpen() == 1;
    }

    public static String lockShowType() {

        // Returns the entity's loop rule string, or "" when the keep-lock entity or its attribute
        // map is missing.
        ConfigEntity switchEntity = AppConfig.getInstance().
                getSwitchKeepLockEntity();
        if (switchEntity != null) {
            ConfigEntity.AttributeMapBean attributeMapBeans = switchEntity.attributeMap;
            if (attributeMapBeans != null) {
                return attributeMapBeans.loopRule;
            }
        }
        return "";
    }

    public static int getLockType() {
        // Reads a persisted int flag, which is 0 when the key was never written.
        return PreferenceStore.getInstance().getInt("lock_startactivity_flag", 0);
    }

    /**
     * 保持锁屏
     *
     * @return
     */
    public static boolean isOpenKeepLock() {
        // Same two-step check as isOpenSwitch: isOpen first, then the block-day window built from
        // the entity's new_user_block_days.
        ConfigEntity switchEntity = AppConfig.getInstance().
                getSwitchKeepLockEntity();
        if (isOpen(switchEntity)) {
            return isShowAdByBlockDays(getDayBlock(switchEntity));
        }
        return false;
    }


    /**
     * 新闻主开关
     *
     * @return
     */
    public static boolean isOpenNewsMain() {
        ConfigEntity switchEntity = AppConfig.getInstance().
                getSwitchNewsMain();
        if (isOpen(switchEntity)) {
            return isShowAdByBlockDays(getDayBlock(switchEntity));
        }
        return false;
    }


    /**
     * 15天页面新闻开关
     *
     * @return
     */
    public static boolean isOpenNews15Days() {
        ConfigEntity switchEntity = AppConfig.getInstance().
                getSwitchNews15Days();
        if (isOpen(switchEntity)) {
            return isShowAdByBlockDays(getDayBlock(switchEntity));
        }
        return false;
    }


    /**
     * 空气质量页新闻开关
     *
     * @return
     */
    public static boolean isOpenNewsAirQuality() {
        ConfigEntity switchEntity = AppConfig.getInstance().
                getSwitchNewsAirQuality();
        if (isOpen(switchEntity)) {
            return isShowAdByBlockDays(getDayBlock(switchEntity));
        }
        return false;
    }


    /**
     * 保活开关
     *
     * @return
     */
    public static boolean isOpenKeepAlive() {
        ConfigEntity switchEntity = AppConfig.getInstance().
                getSwitchKeepAliveEntity();
        if (isOpen(switchEntity)) {
            return isShowAdByBlockDays(getDayBlock(switchEntity));
        }
        return false;
    }

    /**
     * Tab 视频
     *
     * @return
     */
    public static boolean isOpenTabVideo() {
        ConfigEntity switchEntity = AppConfig.getInstance().
                getSwitchTabVideoEntity();
        if (isOpen(switchEntity)) {
            return isShowAdByBlockDays(getDayBlock(switchEntity));
        }
        return false;
    }


    /**
     * 用户中心
     *
     * @return
     */
    public static boolean isOpenUserCenter() {
        return isOpenSwitch(AppConfig.getInstance().getSwitchUserCenter());
    }

    /**
     * 悬浮窗权限启动开关
     *
     * @return
     */
    public static boolean isStartWithWindowPermission() {
        return isOpenSwitch(AppConfig.getInstance().getSwitchStartWithWindowPermission());

    }


    /**
     * 今日热搜运营位开关
     *
     * @return
     */
    public static boolean isOpenTodayHotSearchOperate() {
        return isOpen(AppConfig.getInstance().getOperateTodayHotSearchEntity());
    }

    /**
     * 获取 运营位attribute
     *
     * @return
     */
    public static ConfigEntity.AttributeMapBean getHomeRightTopAttribute() {
        // Returns the attribute map whether or not the switch is open, so callers that care must
        // also check isOpenHomeRightTopOperate; getAttributeByConfigBean, by contrast, applies
        // isOpen itself.
        ConfigEntity configEntity = AppConfig.getInstance().getOperateHomeRightTopEntity();
        if (configEntity != null) {
            ConfigEntity.AttributeMapBean attributeMapBean = configEntity.attributeMap;
            if (attributeMapBean != null) {
                return attributeMapBean;
            }
        }
        return null;
    }

    /**
     * 获取 排行配置
     */
    public static void getRankTitle() {

        ConfigEntity configEntity1 = AppConfig.getInstance().getSwitchRanking();

    }

    /**
     * 获取 排行attribute
     *
     * @return
     */
    public static ConfigEntity.AttributeMapBean getRankAttribute() {
        // Returns the attribute map directly, null when the entity is missing, and does not check
        // isOpen.
        ConfigEntity configEntity1 = AppConfig.getInstance().getSwitchRanking();
        if (configEntity1 != null) {
            ConfigEntity.AttributeMapBean attributeMapBean1 = configEntity1.attributeMap;
            return attributeMapBean1;
        }
        return null;
    }

    /**
     * 是否展示排行榜
     *
     * @return
     */
    public static boolean isShowRanking() {
        return isOpenSwitch(AppConfig.getInstance().getSwitchRanking());
    }

    /**
     * 获取 运营位attribute
     *
     * @return
     */
    public static ConfigEntity.AttributeMapBean getOperateAddCityTopAttribute() {
        ConfigEntity configEntity = AppConfig.getInstance().getAddCityTopEntity();
        if (configEntity != null) {
            ConfigEntity.AttributeMapBean attributeMapBean = configEntity.attributeMap;
            if (attributeMapBean != null) {
                return attributeMapBean;
            }
        }
        return null;
    }

    /**
     * 首页右上角运营位开关
     *
     * @return
     */
    public static boolean isOpenHomeRightTopOperate() {
        return isOpen(AppConfig.getInstance().getOperateHomeRightTopEntity());
    }

    /**
     * 添加城市页顶部运营位开关
     *
     * @return
     */
    public static boolean isOpenAddCityTopOperate() {
        return isOpen(AppConfig.getInstance().getAddCityTopEntity());
    }

    /**
     * 获取 运营位attribute
     *
     * @return
     */
    public static ConfigEntity.AttributeMapBean getAttributeByConfigBean(ConfigEntity configEntity) {

        // Yields null when the entity is missing or isOpen rejects it, so callers can treat a
        // non-null result as switched on.
        if (configEntity == null) {
            return null;
        }
        if (isOpen(configEntity)) {
            return configEntity.attributeMap;
        }
        return null;
    }

    /**
     * 台风开关
     *
     * @return
     */
    public static boolean isOpenTyphoonOperate() {
        return isOpen(AppConfig.getInstance().getOperateTyphoonEntity());
    }

    /**
     * 获取 台风 默认跳转地址
     *
     * @return
     */
    public static String getTyphoonUrl() {
        // Returns "" when the typhoon entity or its attribute map is missing; otherwise it returns
        // the url field without checking whether the switch is open.
        ConfigEntity configEntity = AppConfig.getInstance().getOperateTyphoonEntity();
        if (configEntity != null) {
            ConfigEntity.AttributeMapBean attributeMapBean = configEntity.attributeMap;
            if (attributeMapBean != null) {
                return attributeMapBean.url;
            }
        }
        return "";
    }

    /**
     * 获取 台风 默认跳转图标
     *
     * @return
     */
    public static String getTyphoonIcon() {
        ConfigEntity configEntity = AppConfig.getInstance().getOperateTyphoonEntity();
        if (configEntity != null) {
            ConfigEntity.AttributeMapBean attributeMapBean = configEntity.attributeMap;
            if (attributeMapBean != null) {
                return attributeMapBean.iconUrl;
            }
        }
        return "";
    }

    public static String getDayLimit(ConfigEntity configEntity) {
        // Three outcomes: null when the entity or attribute map is missing, "0" when
        // day_show_limit is empty, and otherwise the raw string, unparsed; isShowAdByLimitDays
        // treats both null and "0" as no limit.
        if (configEntity != null) {
            ConfigEntity.AttributeMapBean attributeMap = configEntity.attributeMap;
            if (attributeMap != null) {
                if (TextUtils.isEmpty(attributeMap.day_show_limit)) {
                    return "0";
                }
                return configEntity.attributeMap.day_show_limit;
            }
        }
        return null;
    }


    public static String getDayBlock(ConfigEntity configEntity) {
        // Same shape for new_user_block_days; isShowAdByBlockDays reads null as no block and "0"
        // as a zero-length window.
        if (configEntity != null) {
            ConfigEntity.AttributeMapBean attributeMap = configEntity.attributeMap;
            if (attributeMap != null) {
                if (TextUtils.isEmpty(attributeMap.new_user_block_days)) {
                    return "0";
                }
                return configEntity.attributeMap.new_user_block_days;
            }
        }
        return null;
    }

    public static boolean isShowAdByLimitDays(String dayLimit, int days) {
        try {
            // Returns true (show) when the limit is empty, zero or greater than days; for example,
            // dayLimit "5" gives true for days 3 and false for days 5. A non-numeric limit throws
            // inside the try and falls through to false.
            if (TextUtils.isEmpty(dayLimit)) {
                return true;
            }
            int day = Integer.parseInt(dayLimit);
            if (day == 0) {
                return true;
            }
            if (days < day) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isShowAdByBlockDays(String dayBlock) {
        try {
            // A null or empty block value, including the null from getDayBlock for a missing
            // attribute map, means no block.
            if (TextUtils.isEmpty(dayBlock)) {
                return true;
            }
            int blockDay = Integer.parseInt(dayBlock);
            // The start time comes from the shared "Day_Block" preference, not from the entity, so
            // one stored timestamp governs every switch that uses this check.
            long savedtime = PreferenceStore.getInstance().getLong("Day_Block", 0L);
            if (savedtime == 0) {
                //未保存时间，默认展示广告
                return true;
            } else {
                long now = System.currentTimeMillis();
                long diff = now - savedtime;
                // Converts blockDay days to milliseconds; "3" gives 259,200,000 ms, so a timestamp
                // saved one day ago (diff 86,400,000) falls inside the window and the feature
                // stays hidden. The 1000L makes the product long before it could overflow an int.
                long limitMills = blockDay * 1000L * 60 * 60 * 24;
                // A negative diff, meaning the stored time lies in the future, counts as outside
                // the window and shows the feature; with "0" only a diff of exactly 0 is blocked.
                if (diff >= 0 && diff <= limitMills) {
                    //在限制天内， 无法展示广告
                    return false;
                }
            }

        } catch (Exception e) {
            // Parse failures land here and fall through to true, so a malformed block value shows
            // the feature.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 审核开关
     *
     * @return
     */
    public static boolean isOpenExamine() {
        return isOpenExamine(AppConfig.getInstance().getOpenExamineEntity());
    }

    /**
     * 审核开关
     *
     * @return
     */
    public static boolean isOpenExamine(ConfigEntity configEntity) {
        // Unlike isOpen, this ignores the channel and area-code exclusions and requires only the
        // on flag and containsChannelExamine.
        if (configEntity == null) {
            return false;
        }
        boolean isSwitchOpen = configEntity.isOpen;
        return isSwitchOpen && configEntity.containsChannelExamine();
    }

    /**
     * 一点资讯开关1
     *
     * @return
     */
    public static boolean isOpenYDAd1() {
        com.quatatec.adengine.bean.ConfigBean.AdListBean advertBean = AdsConfig.getInstance(NiuAdEngine.getContext())
                .getConfig("zuidian_yidiannews_AD1");
        return advertBean != null
                && advertBean.getIsOpen() == 1;
    }

    /**
     * 一点资讯开关2
     *
     * @return
     */
    public static boolean isOpenYDAd2() {
        com.quatatec.adengine.bean.ConfigBean.AdListBean advertBean = AdsConfig.getInstance(NiuAdEngine.getContext())
                .getConfig("zuidian_yidiannews_AD2");
        return advertBean != null
                && advertBean.getIsOpen() == 1;
    }

    /**
     * 一点资讯开关3
     *
     * @return
     */
    public static boolean isOpenYDAd3() {
        com.quatatec.adengine.bean.ConfigBean.AdListBean advertBean = AdsConfig.getInstance(NiuAdEngine.getContext())
                .getConfig("zuidian_yidiannews_AD3");
        return advertBean != null
                && advertBean.getIsOpen() == 1;
    }

    /**
     * 一点资讯开关4
     *
     * @return
     */
    public static boolean isOpenYDAd4() {
        com.quatatec.adengine.bean.ConfigBean.AdListBean advertBean = AdsConfig.getInstance(NiuAdEngine.getContext())
                .getConfig("zuidian_yidiannews_AD4");
        return advertBean != null
                && advertBean.getIsOpen() == 1;
    }

    /**
     * 一点资讯开关5
     *
     * @return
     */
    public static boolean isOpenYDAd5() {
        com.quatatec.adengine.bean.ConfigBean.AdListBean advertBean = AdsConfig.getInstance(NiuAdEngine.getContext())
                .getConfig("zuidian_yidiannews_AD5");
        return advertBean != null
                && advertBean.getIsOpen() == 1;
    }


    /**
     * The combined check used by most feature switches: isOpen first, then the block-day window. A
     * closed switch returns false without reading preferences.
     */
    public static boolean isOpenSwitch(ConfigEntity configEntity) {
        if (isOpen(configEntity)) {
            return isShowAdByBlockDays(getDayBlock(configEntity));
        }
        return false;
    }

    public static boolean isOpen(ConfigEntity configEntity) {
        if (configEntity == null) {
            return false;
        }
        // The entity is on only when its flag is set and both containsChannel and containsAreacode
        // are false, so a match on either turns the feature off.
        boolean isSwitchOpen = configEntity.isOpen;
        boolean isInBlackChannel = configEntity.containsChannel();
        boolean isInArea = configEntity.containsAreacode();

        return isSwitchOpen && !isInBlackChannel && !isInArea;
    }

    /**
     * 保存tab视频红点不再展示时间
     */
    public static void saveRedDotDismiss() {
        // Stores the current time in milliseconds under TabVideoKey, the key that
        // isShowVideoRedDot passes to AdsUtils.isToday.
        PreferenceStore.getInstance().
                putLong(TabVideoKey, System.currentTimeMillis());
    }


    public static boolean isShowVideoRedDot() {

        // isOpenTabVideo returns true only for a non-null tab-video entity, so the attributeMap
        // dereference below relies on this early return.
        if (!isOpenTabVideo()) {
            return false;
        }
        ConfigEntity configEntity = AppConfig.getInstance().
                getSwitchTabVideoEntity();
        ConfigEntity.AttributeMapBean attributeMapBeans = configEntity.attributeMap;

        if (attributeMapBeans == null) {
            return false;
        }
        // The dot shows only when closeBtn is exactly "1" and isToday is false for TabVideoKey, so
        // a dismissal saved by saveRedDotDismiss hides it while isToday holds.
        boolean isToday =
                AdsUtils.isToday(MainApp.getContext(), TabVideoKey);
        return TextUtils.equals("1", attributeMapBeans.closeBtn) && !isToday;
    }


    public static List<ConfigEntity.AttributeMapBean> getLifeBottomOperateList() {

        // 组装recycerview数据
        List<ConfigEntity.AttributeMapBean> feedsBeanList = new ArrayList<>();

        // Slots are read in a fixed order (left, center, right), each through
        // getAttributeByConfigBean, so a missing, closed or attribute-less slot is skipped and the
        // list holds zero to three entries with no gaps.
        ConfigEntity configEntity1 = AppConfig.getInstance().getLifeBottomLeftEntity();

        ConfigEntity.AttributeMapBean attributeByConfigBean1 =
                AppConfigHelper.getAttributeByConfigBean(configEntity1);
        if (attributeByConfigBean1 != null) {
            feedsBeanList.add(attributeByConfigBean1);
        }

        ConfigEntity configEntity2 = AppConfig.getInstance().getLifeBottomCenterEntity();

        ConfigEntity.AttributeMapBean attributeByConfigBean2 =
                AppConfigHelper.getAttributeByConfigBean(configEntity2);
        if (attributeByConfigBean2 != null) {
            feedsBeanList.add(attributeByConfigBean2);
        }

        ConfigEntity configEntity3 = AppConfig.getInstance().getLifeBottomRightEntity();

        ConfigEntity.AttributeMapBean attributeByConfigBean3 =
                AppConfigHelper.getAttributeByConfigBean(configEntity3);

        if (attributeByConfigBean3 != null) {
            feedsBeanList.add(attributeByConfigBean3);
        }

        return feedsBeanList;

    }

    public static List<ConfigEntity.AttributeMapBean> getLifeBottomOperateList(Activity activity,
                                                                               AdViewCallback onlyCallBack) {

        // 广告按位置异步加载，返回的列表本身不填充
        List<ConfigEntity.AttributeMapBean> feedsBeanList = new ArrayList<>();
        // Shared by all ten listeners below; views pile up here across positions in the order
        // their loads succeed.
        List<View> mAdViewList = new ArrayList<>();

        int size = 11;
        // i runs from 1 through 10, which builds the keys "zuidian_home02_lifead1" through
        // "zuidian_home02_lifead10".
        for (int i = 1; i < size; i++) {
            String dot = "zuidian_home02_lifead" + i;
            NiuAdEngine.getAdsManger().loadAd
                    (activity,
                            dot, new AdListenerHelper() {
                                @Override
                                public void adError(AdInfo adInfo, int errCode, String errMsg) {
                                    super.adError(adInfo, errCode, errMsg);
                                }

                                @Override
                                public void adSuccess(AdInfo adInfo) {
                                    if (adInfo == null) {
                                        return;
                                    }

                                    mAdViewList.add(adInfo.getAdView());
                                    // The callback receives the same growing list each time, so at
                                    // six views it gets all six, including the first three; with
                                    // ten positions it fires at most at 3, 6 and 9 views, and a
                                    // tenth view never reaches it.
                                    if (!CollectionUtils.isEmpty(mAdViewList)) {
                                        //每凑满三条广告回调一次
                                        if (mAdViewList.size() % 3 == 0) {
                                            onlyCallBack.onLoaded(mAdViewList);
                                        }
                                    }

                                }

                            });

        }

        return feedsBeanList;

    }

    /**
     * 锁屏配置广告请求时长
     *
     * @return
     */
    public static int getLockConfigRefreshTime() {
        // The fallback of 30 covers both a missing global config and a non-positive configured
        // value.
        int random_close_chance = 30;
        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean == null) {
            return random_close_chance;
        }
        int lockConfigTime = globalConfigBean.lock_switch_config_refresh_time;
        if (lockConfigTime > 0) {
            return lockConfigTime;
        }
        return random_close_chance;
    }
    /**
     * 锁屏广告配置广告请求时长
     *
     * @return
     */
    public static int getLockAdConfigRefreshTime() {
        int random_close_chance = 30;
        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean == null) {
            return random_close_chance;
        }
        int lockConfigTime = globalConfigBean.lock_ad_config_refresh_time;
        if (lockConfigTime > 0) {
            return lockConfigTime;
        }
        return random_close_chance;
    }

    /**
     * 全局广告缓存过期时间配置
     *
     * @return
     */
    public static int getAdOverdueTime() {
        // The fallback 60 * 30 = 1800 is used when the config is missing or the configured value
        // is not positive.
        int defaultTime = 60 * 30;

        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean == null) {
            return defaultTime;
        }
        int configTime = globalConfigBean.adOverdueTime;
        if (configTime > 0) {
            return configTime;
        }
        return defaultTime;
    }
    /**
     * 全局  桌面插屏时长
     *
     * @return
     */
    public static int getDeskInsertTime() {
        int defaultTime = 180;

        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean == null) {
            return defaultTime;
        }
        int configTime = globalConfigBean.deskInsertTime;
        if (configTime > 0) {
            return configTime;
        }
        return defaultTime;
    }

    /**
     * 全局  桌面推送时长
     *
     * @return
     */
    public static int getDeskPushTime() {
        int defaultTime = 180;

        ConfigBean.GlobalConfigBean globalConfigBean =
                AppConfig.getInstance().getGlobalConfigBean();
        if (globalConfigBean == null) {
            return defaultTime;
        }
        int configTime = globalConfigBean.deskPushTime;
        if (configTime > 0) {
            return configTime;
        }
        return defaultTime;
    }

    /**
     * 获取 壁纸权限控制天数
     *
     * @return
     */
    public static int getWallpaperDaysLimit() {

        // Returns 0 when no wallpaper bean is loaded; otherwise it returns the configured days
        // unchanged.
        ConfigBean.WallpaperBean wallpaperBean =
                AppConfig.getInstance().getWallpaperBean();
        if (wallpaperBean == null) {
            return 0;
        }
        return wallpaperBean.days;
    }

}
