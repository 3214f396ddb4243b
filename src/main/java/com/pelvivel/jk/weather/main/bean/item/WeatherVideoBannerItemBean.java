package com.pelvivel.jk.weather.main.bean.item;

import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;

import java.util.List;

/** The forecast video card of a city. */
public class WeatherVideoBannerItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 41;

    public String areaCode;
    public List<WeatherVideoBean> weatherVideoLists;
    /** The videos are of China's weather: shown only for a city there. */
    public boolean isChina;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<WeatherVideoBean> getWeatherVideoLists() {
        return weatherVideoLists;
    }

    public boolean isChina() {
        return isChina;
    }

    public void setWeatherVideoLists(List<WeatherVideoBean> weatherVideoLists) {
        this.weatherVideoLists = weatherVideoLists;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
