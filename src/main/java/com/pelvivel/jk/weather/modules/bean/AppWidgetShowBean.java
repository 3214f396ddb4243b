/*
 * Holds today's weather, AQI, sunrise and sunset data, and a list of daily forecasts, and turns
 * them into text and drawable resource IDs for an app widget through WeatherUtils and DateUtils.
 * Each per-day getter goes through getDayDetailBean, which yields an empty DayDetailBean when the
 * list or the index is missing. As a result, the date getters return an empty string and the other
 * per-day getters fall back to default field values. The location name and the location check read
 * shared utility state rather than this object's fields.
 */
package com.pelvivel.jk.weather.modules.bean;

import android.text.TextUtils;

import java.util.List;

import unnamed.CurrentCityNameUtils;
import unnamed.DateUtils;
import unnamed.LocationPrefs;
import unnamed.WeatherUtils;

/**
 * 功能描述:app widget 天气展示类
 */

public class AppWidgetShowBean {
    public SunRiseSet astro; // 日出日落
    public double aqi;
    public String skycon;// 今天的天气
    public double temperature;
    public String description;//今日天气描述
    public List<DayDetailBean> dayDetailBeanList;

    /**
     * A null list or an index at or past the end returns a fresh empty bean. With three days in
     * the list, pos 3 gives a bean whose date is null.
     */
    private DayDetailBean getDayDetailBean(int pos) {
        if (dayDetailBeanList != null && pos < dayDetailBeanList.size()) {
            return dayDetailBeanList.get(pos);
        }
        return new DayDetailBean();
    }

    public String getCurrentDate(int pos) {
        return getDayDetailBean(pos).date;
    }

    public String getCurrentShowLocation() {
        return CurrentCityNameUtils.getCurrentCityName();
    }


    public int getTodaySkyIconRes() {
        boolean isNight = WeatherUtils.isNight(astro);
        // Index 1 of the icon array is used for today and index 2 for forecast days. Day or night
        // for today is decided from astro.
        return WeatherUtils.getSkyconIcons(skycon, isNight)[1];
    }

    public String getSecondDate() {
        DayDetailBean dayDetailBean = getDayDetailBean(1);
        if (TextUtils.isEmpty(dayDetailBean.date)) {
            return "";
        }
        // date must hold a decimal long. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        return DateUtils.formatDate(Long.parseLong(dayDetailBean.date));
    }

    public String getThirdDate() {
        DayDetailBean dayDetailBean = getDayDetailBean(2);
        if (TextUtils.isEmpty(dayDetailBean.date)) {
            return "";
        }
        return DateUtils.formatDate(Long.parseLong(dayDetailBean.date));
    }

    public int getAirQualityResId() {
        return WeatherUtils.getAqiResId(Double.valueOf(aqi));
    }

    /**
     * @return 根据当前的AQI返回描述
     */
    public String getDescByAqi() {
        return WeatherUtils.getAqiDesc(aqi);
    }

    public String getTodayAqi() {
        return WeatherUtils.getAqiText(aqi);
    }

    public boolean isHasLocation() {
        return !TextUtils.isEmpty(LocationPrefs.getLatitude()) && !TextUtils.isEmpty(LocationPrefs.getLongitude());
    }

    public String getTodayWeather() {
        return WeatherUtils.getSkyconDesc(skycon);
    }

    public int getFutureSkySmallRes(int pos) {
        DayDetailBean dayDetailBean = getDayDetailBean(pos);
        // Forecast icons always use the daytime variant, built from skyConValueOfDay.
        return WeatherUtils.getSkyconIcons(dayDetailBean.skyConValueOfDay, false)[2];
    }

    public String getFutureTemperatureDu(int pos) {
        DayDetailBean dayDetailBean = getDayDetailBean(pos);
        // A min of 3 and a max of 12 give "3~12°". A missing day gives "0~0°" from the int
        // defaults.
        return dayDetailBean.temperatureMin + "~" + dayDetailBean.temperatureMax+"°";

    }

    public boolean isHasFutureWeatherDate() {
        // Returns true only when the list holds four or more days.
        if (dayDetailBeanList == null || dayDetailBeanList.size() < 4) {
            return false;
        }
        return true;
    }

    public String getFourDate() {
        DayDetailBean dayDetailBean = getDayDetailBean(3);
        if (TextUtils.isEmpty(dayDetailBean.date)) {
            return "";
        }
        return DateUtils.formatDate(Long.parseLong(dayDetailBean.date));
    }

    public String getFiveDate() {
        DayDetailBean dayDetailBean = getDayDetailBean(4);
        if (TextUtils.isEmpty(dayDetailBean.date)) {
            return "";
        }
        return DateUtils.formatDate(Long.parseLong(dayDetailBean.date));
    }


    /**
     * One forecast day. When built as a fallback by getDayDetailBean, every field keeps its Java
     * default: null, 0 or 0.0.
     */
    public static class DayDetailBean {
        /**
         * 预测温度（摄氏度）：温度均值+温度预测范围(max、min)
         */
        public String date;
        public long dateLong;
        public SunRiseSet astroDays;//每天的日出日落日照时间
        public double temperatureAvg; // 预测的温度均值
        public int temperatureMin;//温度范围下限
        public int temperatureMax;//温度范围上限
        public String skyConValue;    //	(天气情况)
        public String skyConDesc;    //	(天气情况描述)
        public String skyConValueOfDay;    //	(当天的天气情况)
        public String skyConDescOfDay;    //	(当天天气情况描述)
        public String skyConValueOfNight;    //	(当天夜晚的天气情况)
        public String skyConDescOfNight;    //	(当天夜晚天气情况描述)
    }
}
