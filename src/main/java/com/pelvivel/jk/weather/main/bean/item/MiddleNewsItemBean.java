package com.pelvivel.jk.weather.main.bean.item;

import java.util.List;

/** The headline flipper card. */
public class MiddleNewsItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 2;

    public List<String> newsList;
    public int intervalTime;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
