package com.pelvivel.jk.weather.main.bean.item;

/** The news card at the bottom of a city page: the channels of the news server and their streams. */
public class NewsItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 7;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
