package com.pelvivel.jk.weather.news.bean;

import java.util.List;

/** The news server's channel list: the tabs of the news card. Code 24 means the request's time was off. */
public class ChannelListBean {
    private int code;
    private List<ChannelsBean> channels;

    public int getCode() {
        return code;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public static class ChannelsBean {
        private String channel_name;

        public String getChannel_name() {
            return channel_name;
        }
    }
}
