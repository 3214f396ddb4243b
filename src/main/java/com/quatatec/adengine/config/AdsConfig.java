package com.quatatec.adengine.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.utils.GsonUtils;
import com.quatatec.statistic.xnplus.NPStatistic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogUtils2;
import unnamed.PreferenceStore;

/**
 * The ad positions of the server config. refAdsData takes the decrypted config, keeps it in
 * PreferenceStore (so the next start has it before the server answers) and indexes it by
 * position; refYunyingData keeps the content of the app's own operation positions.
 */
public class AdsConfig {
    public static final String TAG = "AdsConfig";
    /** The whole last config JSON. */
    public static final String KEY_CONFIG = "AD_SDK_CONFIG_INFO";
    /** Prefix of one position's config JSON (read by the ad debug screen). */
    public static final String KEY_POSITION_PREFIX = "AD_SDK_CONFIG_INFO_";
    /** Prefix of one operation content's JSON, by content id (read by BaseSelfAdView). */
    public static final String KEY_SELF_PREFIX = "AD_SDK_CONFIG_INFO_SELF_";
    /** Comma-separated content ids of the operation positions (read by WeatherHomePresenter). */
    public static final String KEY_SELF_ID_LIST = "CONFIG_INFO_SELF_ID_LIST";
    public static final String SOURCE_SELF = "ziyunying";

    private static volatile AdsConfig instance;
    private volatile Map<String, ConfigBean.AdListBean> positions = new HashMap<>();

    public static AdsConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AdsConfig.class) {
                if (instance == null) {
                    instance = new AdsConfig();
                    instance.load(PreferenceStore.getInstance().getString(KEY_CONFIG, ""));
                }
            }
        }
        return instance;
    }

    /** The position's config, or null when the server config does not name it. */
    public ConfigBean.AdListBean getConfig(String position) {
        return positions.get(position);
    }

    /** Re-reads the stored config (the engine's refAdConfig). */
    public void reload() {
        load(PreferenceStore.getInstance().getString(KEY_CONFIG, ""));
    }

    private boolean load(String json) {
        ConfigBean bean = TextUtils.isEmpty(json) ? null : GsonUtils.init().fromJsonObject(json, ConfigBean.class);
        if (bean == null || bean.adList == null) {
            return false;
        }
        Map<String, ConfigBean.AdListBean> map = new HashMap<>();
        for (ConfigBean.AdListBean item : bean.adList) {
            if (item != null && item.adPosition != null) {
                map.put(item.adPosition, item);
            }
        }
        positions = map;
        return true;
    }

    /**
     * Takes the server's decrypted ad config; malformed JSON leaves the present config as it was.
     */
    public static void refAdsData(Context context, String json) {
        AdsConfig config = getInstance(context);
        if (!config.load(json)) {
            LogUtils2.e(TAG, "ad config not applied");
            return;
        }
        PreferenceStore store = PreferenceStore.getInstance();
        store.putString(KEY_CONFIG, json);
        StringBuilder selfIds = new StringBuilder();
        for (ConfigBean.AdListBean item : config.positions.values()) {
            store.putString(KEY_POSITION_PREFIX + item.adPosition, GsonUtils.init().toJson(item));
            if (item.adsInfos == null) {
                continue;
            }
            for (ConfigBean.AdListBean.AdsInfosBean source : item.adsInfos) {
                if (SOURCE_SELF.equals(source.adSource) && !TextUtils.isEmpty(source.adContentId)) {
                    if (selfIds.length() > 0) {
                        selfIds.append(',');
                    }
                    selfIds.append(source.adContentId.trim());
                }
            }
        }
        store.putString(KEY_SELF_ID_LIST, selfIds.toString());
    }

    /**
     * Takes the decrypted content of the operation positions, a JSON list of ConfigSelfBean, and
     * keeps each under its id.
     */
    public static void refYunyingData(String json) {
        List<ConfigSelfBean> list;
        try {
            list = new com.google.gson.Gson().fromJson(json, new TypeToken<List<ConfigSelfBean>>() {
            }.getType());
        } catch (RuntimeException e) {
            LogUtils2.e(TAG, "operation data not applied");
            return;
        }
        if (list == null) {
            return;
        }
        for (ConfigSelfBean bean : list) {
            if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                PreferenceStore.getInstance().putString(KEY_SELF_PREFIX + bean.getId().trim(), GsonUtils.init().toJson(bean));
            }
        }
    }

    /** Reports an operation content's exposure (type 1) or click (type 2). */
    public void uploadExposureData(Context context, int type, ConfigSelfBean bean) {
        NPStatistic.report(type == 1 ? "self_ad_exposure" : "self_ad_click", bean);
    }
}
