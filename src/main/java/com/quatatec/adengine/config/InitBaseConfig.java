package com.quatatec.adengine.config;

import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.bean.ConfigBean;

/**
 * Engine-wide settings: the action button colour of rendered ads and the longest wait for an
 * open-screen ad.
 */
public class InitBaseConfig {
    public static String btnColor = "#2F7BFF";
    /** Longest open-screen wait (ms) when the position gives none: the splash screens' own 15 s. */
    public static final long DEFAULT_OPEN_AD_TIMEOUT = 15000;

    /** The position's adsenseExtra.openAdTimeOut (ms) when set above 0, else the default. */
    public static long openAdTimeOut(String position) {
        ConfigBean.AdListBean bean = AdsConfig.getInstance(NiuAdEngine.getContext()).getConfig(position);
        if (bean != null && bean.getAdsenseExtra() != null && bean.getAdsenseExtra().getOpenAdTimeOut() > 0) {
            return bean.getAdsenseExtra().getOpenAdTimeOut();
        }
        return DEFAULT_OPEN_AD_TIMEOUT;
    }
}
