/*
 * Holds the data of the real-time card, which WeatherPresenter.buildItems fills from a city's
 * decrypted groups and its separately kept real-time weather; view type 1 picks its holder.
 */
package com.pelvivel.jk.weather.main.bean.item;

import com.pelvivel.jk.weather.jpush.entitys.WarnWeatherPushEntity;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.WaterEntity;

import java.util.ArrayList;

/** The real-time card: now, today and tomorrow, warnings and minute rain of a city. */
public class HomeItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 1;

    public String areaCode;
    public String cityName;
    public RealTimeWeatherBean realTime;
    /**
     * At most the first two forecast days, in the order the server sent them.
     */
    public ArrayList<Days16Bean.DaysEntity> day2List;
    public ArrayList<WarnWeatherPushEntity> warnList;
    public WaterEntity waterEntity;
    /**
     * True when built from a fresh server answer, false when built from the kept cache.
     */
    public boolean isNetData;
    public boolean invalidate;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
