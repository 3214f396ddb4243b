/*
 * Holds web page URLs that are each computed once, when the interface is first initialized, by
 * prefixing BaseUrl.getBaseUrl(). WEATHER_AIROPTIONS ends in "?" so callers append query
 * parameters.
 */
package com.pelvivel.jk.weather.constant;

import unnamed.BaseUrl;

public interface H5UrlConstant {

    /**
     * 桌面插件h5页面
     */
    String WIDGETS_DESKTOP = BaseUrl.getBaseUrl() + "/pakages/desktop/flyStar";

    /**
     * 驻留插件h5页面
     */
    String WIDGETS_STAGNATION = BaseUrl.getBaseUrl() + "/pakages/stagnation/flyStar";

    /**
     * 空气状况h5页面
     */
    String WEATHER_AIROPTIONS = BaseUrl.getBaseUrl() + "/geekWeather3/airOptions?";

    /**
     * 空气质量h5页面
     */
    String EEKWEATHER_AQI = BaseUrl.getBaseUrl() + "/geekWeather3/aqi";
}
