/*
 * Holds the headline flipper's data; WeatherPresenter adds this card empty, so the list and
 * interval stay unset until headlines are set.
 */
package com.pelvivel.jk.weather.main.bean.item;

import com.pelvivel.jk.weather.modules.news.entitys.FlipperNewsEntity;

import java.util.List;

/** The headline flipper card. */
public class MiddleNewsItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 2;

    public List<FlipperNewsEntity.DataBean> newsList;
    public int intervalTime;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
