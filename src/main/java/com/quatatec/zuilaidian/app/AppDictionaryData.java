package com.quatatec.zuilaidian.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.utils.JsonUtils;

/**
 * The server's dictionary as the app reads it: which optional tabs show, whether ads show, and
 * where ads go in each list ("first,frequency": the first ad after that many videos, then one
 * every frequency videos). Switches are "1" for on. The last dictionary is kept for the next
 * start.
 */
public class AppDictionaryData {

    private static final String PREFS = "app_dictionary";
    private static AppDictionaryConfig config;

    public static class AdFrequency {
        public int first;
        public int frequency;
    }

    public static class AppDictionaryConfig {
        public boolean showRecommend;
        public boolean showSmallVideo;
        public boolean adEnabled;
        /** The home lists' ads. */
        public AdFrequency adConfig = new AdFrequency();
        /** The discovery feed's ads. */
        public AdFrequency drawAdConfig = new AdFrequency();
        /** The hot, newest and small-video lists' ads. */
        public AdFrequency videoConfig = new AdFrequency();
        /** The full-screen ad on leaving a video's page. */
        public AdFrequency backAdConfig = new AdFrequency();
    }

    /** Applies the dictionary and keeps it for the next start. */
    public static void save(DictionaryBean bean) {
        prefs().edit().putString("dictionary", JsonUtils.toJson(bean)).apply();
        applyDictionary(bean);
    }

    public static synchronized void applyDictionary(DictionaryBean bean) {
        AppDictionaryConfig next = new AppDictionaryConfig();
        if (bean != null && bean.data != null) {
            DictionaryBean.DataBean data = bean.data;
            next.showRecommend = "1".equals(data.getRECOMMEND());
            next.showSmallVideo = "1".equals(data.getVERTICAL_VIDEO());
            next.adEnabled = "1".equals(data.getAdShow());
            next.adConfig = parse(data.getINDEX_OTHER());
            next.drawAdConfig = parse(data.getEXPLORE());
            next.videoConfig = parse(data.getVIDEO());
            next.backAdConfig = parse(data.getVIDEO_DETAIL_BACK());
        }
        config = next;
    }

    public static synchronized AppDictionaryConfig getConfig() {
        if (config == null) {
            applyDictionary(JsonUtils.fromJson(prefs().getString("dictionary", "{}"), DictionaryBean.class));
        }
        return config;
    }

    public static AppDictionaryConfig getInstance() {
        return getConfig();
    }

    private static AdFrequency parse(String value) {
        AdFrequency frequency = new AdFrequency();
        if (value != null) {
            String[] parts = value.split(",");
            try {
                frequency.first = Integer.parseInt(parts[0].trim());
                frequency.frequency = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            } catch (NumberFormatException e) {
                frequency.first = 0;
                frequency.frequency = 0;
            }
        }
        return frequency;
    }

    private static SharedPreferences prefs() {
        return AppApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
