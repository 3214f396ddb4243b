package com.pelvivel.jk.weather.config.bean;

import android.text.TextUtils;

import com.pelvivel.jk.weather.app.MainApp;

import java.util.List;

import unnamed.PreferenceStore;

/**
 * One switch or operate slot of the server configuration: open or not, its attributes, the
 * channels and area codes it excludes, and the channels under store review (examineChannels).
 */
public class ConfigEntity {
    public boolean isOpen;
    public AttributeMapBean attributeMap;
    public List<String> channels;
    public List<String> areaCodes;
    public List<String> examineChannels;

    public static class AttributeMapBean {
        public String name;
        public String url;
        public String iconUrl;
        public String closeBtn;
        public String loopRule;
        public String day_show_limit;
        public String new_user_block_days;
    }

    public boolean containsChannel() {
        return channels != null && channels.contains(MainApp.getChannelName());
    }

    public boolean containsChannelExamine() {
        return examineChannels != null && examineChannels.contains(MainApp.getChannelName());
    }

    /** Whether the located city's area code is one of areaCodes. */
    public boolean containsAreacode() {
        String areaCode = PreferenceStore.getInstance().getString("Location_AreaCode_Key", "");
        return areaCodes != null && !TextUtils.isEmpty(areaCode) && areaCodes.contains(areaCode);
    }
}
