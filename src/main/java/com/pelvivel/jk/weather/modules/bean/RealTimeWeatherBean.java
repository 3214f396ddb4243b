package com.pelvivel.jk.weather.modules.bean;

import android.text.TextUtils;

import unnamed.WeatherUtils;

/** The weather now in a city (the decrypted realTime group), with the city and publish time the app stamps on it. */
public class RealTimeWeatherBean {
    public String areaCode;
    public String cityName;
    public String publishTime;
    public String skycon;
    public double temperature;
    public double humidity;
    public String windDirection;
    public int windLevel;
    public double aqi;
    public boolean isNight;
    /** Today's lowest and highest temperature. */
    public int tempMin;
    public int tempMax;
    /** Today's sunrise and sunset; null when the server sends none. */
    public SunRiseSet astro;
    /** The city's air-quality monitoring sites (the AQI map's markers). */
    public java.util.ArrayList<AqiPositionBean> aqiSites;

    public double getTemperature() {
        return temperature;
    }

    public String getPublishTime() {
        return TextUtils.isEmpty(publishTime) ? "" : publishTime + "发布";
    }

    public String getWindDirectionDesc() {
        return windDirection == null ? "" : windDirection;
    }

    public String getWindSpeedDesc() {
        return windLevel + "级";
    }

    /** The sky in words. */
    public String getWeatherDesc() {
        return WeatherUtils.getSkyconDesc(skycon);
    }

    public double getAirQualityValue() {
        return aqi;
    }

    /** The air quality grade of the AQI. */
    public String getApiDesc() {
        return WeatherUtils.getAqiDesc(aqi);
    }

    public SunRiseSet getAstro() {
        return astro;
    }
}
