package com.pelvivel.jk.weather.modules.bean;

import android.text.TextUtils;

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
        return SkyconDesc.of(skycon);
    }

    public double getAirQualityValue() {
        return aqi;
    }

    /** The air quality grade of the AQI (national standard bands). */
    public String getApiDesc() {
        if (aqi <= 0) return "";
        if (aqi <= 50) return "优";
        if (aqi <= 100) return "良";
        if (aqi <= 150) return "轻度污染";
        if (aqi <= 200) return "中度污染";
        if (aqi <= 300) return "重度污染";
        return "严重污染";
    }

    /** Words for the server's sky codes. */
    static final class SkyconDesc {
        static String of(String skycon) {
            if (skycon == null) return "";
            switch (skycon) {
                case "CLEAR_DAY": case "CLEAR_NIGHT": return "晴";
                case "PARTLY_CLOUDY_DAY": case "PARTLY_CLOUDY_NIGHT": return "多云";
                case "CLOUDY": return "阴";
                case "LIGHT_RAIN": return "小雨";
                case "MODERATE_RAIN": return "中雨";
                case "HEAVY_RAIN": return "大雨";
                case "STORM_RAIN": return "暴雨";
                case "FOG": return "雾";
                case "LIGHT_SNOW": return "小雪";
                case "MODERATE_SNOW": return "中雪";
                case "HEAVY_SNOW": return "大雪";
                case "WIND": return "大风";
                case "HAZE": return "霾";
                default: return "";
            }
        }
    }
}
