package com.pelvivel.jk.weather.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateUtils;
import unnamed.WeatherUtils;

/** The days of a city's forecast ("sixteenDay"). */
public class Days16Bean implements Serializable {
    public ArrayList<DaysEntity> days16;

    /** One day: date yyyy-MM-dd, its label (today, a weekday), sky code, temperatures, wind, AQI. */
    public static class DaysEntity implements Serializable {
        public String date;
        public String dateInfo;
        public String skycon;
        public int maxTemp;
        public int minTemp;
        public String windDirection;
        public int windLevel;
        public int aqi;
        public TemperatureEntity temperature;
        public SkyConEntity skyCon;

        /** Whether it is night now (before 6 or from 18 o'clock). */
        public boolean isNight() {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            return hour < 6 || hour >= 18;
        }

        public String getSkyconDesc() {
            return WeatherUtils.getSkyconDesc(skycon);
        }

        /** The day's range as the 15-day card hands it to the detail tab. */
        public String getTemperature() {
            return getTemperRang();
        }

        public Date getCurDate() {
            return DateUtils.parseDate(date);
        }

        public int getDayWeatherIcon() {
            return WeatherUtils.getSkyconIcons(skycon, false)[0];
        }

        public int getNightWeatherIcon() {
            return WeatherUtils.getSkyconIcons(skycon, true)[0];
        }

        public String getDayDesc() {
            return WeatherUtils.getSkyconDesc(skycon);
        }

        public String getNightDesc() {
            return WeatherUtils.getSkyconDesc(skycon);
        }

        public String getMaxTemperStr() {
            return maxTemp + "°";
        }

        public String getMinTemperStr() {
            return minTemp + "°";
        }

        public String getWindDirection() {
            return windDirection;
        }

        /** "3级"; empty without a wind level. */
        public String getWindScope() {
            return windLevel > 0 ? windLevel + "级" : "";
        }

        public int getAqi() {
            return aqi;
        }

        public String getAqiDesc() {
            return WeatherUtils.getAqiDesc(aqi);
        }

        public int getMaxTemper() {
            return maxTemp;
        }

        public int getMinTemper() {
            return minTemp;
        }

        /** "min~max°" */
        public String getTemperRang() {
            return minTemp + "~" + maxTemp + "°";
        }
    }

    /** A day's temperature range and its middle. */
    public static class TemperatureEntity implements Serializable {
        public double max;
        public double min;

        public TemperatureEntity(double max, double min) {
            this.max = max;
            this.min = min;
        }

        public double getAvg() {
            return (max + min) / 2;
        }

        public int getMax() {
            return (int) Math.round(max);
        }

        public int getMin() {
            return (int) Math.round(min);
        }
    }

    /** A day's weather text by day and by night. */
    public static class SkyConEntity implements Serializable {
        public String descOfDay;
        public String descOfNight;
    }
}
