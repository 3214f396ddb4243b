/*
 * Holds the data of the 15-day card: a city's area code, name and forecast days; view type 3 picks
 * the card's holder.
 */
package com.pelvivel.jk.weather.main.bean.item;

import com.pelvivel.jk.weather.main.bean.Days16Bean;

import java.util.ArrayList;

/** The 15-day card of a city. */
public class Days16ItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 3;

    public String areaCode;
    public String cityName;
    public ArrayList<Days16Bean.DaysEntity> day16List;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
