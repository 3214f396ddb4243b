/*
 * Holds the hourly card's data; WeatherPresenter fills it with at most the first 24 hours
 * received.
 */
package com.pelvivel.jk.weather.main.bean.item;

import com.pelvivel.jk.weather.main.bean.Hours72Bean;

import java.util.ArrayList;

/** The 24-hour card of a city. */
public class Hours72ItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 4;

    public ArrayList<Hours72Bean.HoursEntity> hour24Data;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
