/*
 * Plain data that Gson fills from the server config JSON; the fields are public and named after
 * the JSON keys, and the getters only return them. AdsConfig indexes the AdListBean entries by
 * adPosition, and InitBaseConfig reads adsenseExtra for the open-screen timeout.
 */
package com.quatatec.adengine.bean;

import java.util.List;

/**
 * The ad engine's server config: one AdListBean per ad position, each with the ad sources to ask
 * in order (AdsInfosBean).
 */
public class ConfigBean {
    /**
     * This is null when the JSON has no adList; AdsConfig then keeps the config it already had.
     */
    public List<AdListBean> adList;

    public static class AdListBean {
        /**
         * AdsConfig files the entry under this key. Entries with a null position are dropped, and
         * when two entries share a position the later one wins.
         */
        public String adPosition;
        public String waistcoatId;
        public String renderingStyle;
        public String rendering;
        public int isOpen;
        public int registerHiddenDays;
        public int showIntervalDay;
        public int showMaxTimesDay;
        public String strategy;
        /**
         * This is null when the position has no extra settings; InitBaseConfig then falls back to
         * its 15000 ms default.
         */
        public AdsenseExtra adsenseExtra;
        /**
         * AdsConfig.refAdsData collects the adContentId of each "ziyunying" source here into its
         * id list; a null list skips that step for the position.
         */
        public List<AdsInfosBean> adsInfos;

        public String getAdPosition() {
            return adPosition;
        }

        public String getWaistcoatId() {
            return waistcoatId;
        }

        public String getRenderingStyle() {
            return renderingStyle;
        }

        public String getRendering() {
            return rendering;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getRegisterHiddenDays() {
            return registerHiddenDays;
        }

        public int getShowIntervalDay() {
            return showIntervalDay;
        }

        public int getShowMaxTimesDay() {
            return showMaxTimesDay;
        }

        public String getStrategy() {
            return strategy;
        }

        public AdsenseExtra getAdsenseExtra() {
            return adsenseExtra;
        }

        public List<AdsInfosBean> getAdsInfos() {
            return adsInfos;
        }

        /**
         * One ad source of a position: "chuanshanjia" (Pangle), "youlianghui" (GDT), "baidu",
         * "midas" or "ziyunying" (the app's own operation content, adContentId).
         */
        public static class AdsInfosBean {
            public String adSource;
            public String adId;
            public String adsAppId;
            public String adStyle;
            /**
             * It is trimmed and joined with commas into AdsConfig's id list; empty ones are left
             * out.
             */
            public String adContentId;

            public String getAdSource() {
                return adSource;
            }

            public String getAdId() {
                return adId;
            }

            public String getAdsAppId() {
                return adsAppId;
            }

            public String getAdStyle() {
                return adStyle;
            }

            public String getAdContentId() {
                return adContentId;
            }
        }
    }
}
