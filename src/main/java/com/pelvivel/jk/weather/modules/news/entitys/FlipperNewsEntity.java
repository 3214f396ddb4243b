package com.pelvivel.jk.weather.modules.news.entitys;

import java.util.List;

/** Headlines of the news flipper and how long each stays (seconds). */
public class FlipperNewsEntity {
    public List<DataBean> list;
    public int loopTime;

    /** One headline: its title and the article it opens. */
    public static class DataBean {
        public String title;
        public String url;
    }
}
