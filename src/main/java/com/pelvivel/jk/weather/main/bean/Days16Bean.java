package com.pelvivel.jk.weather.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The days of a city's forecast ("sixteenDay"). */
public class Days16Bean implements Serializable {
    public ArrayList<DaysEntity> days16;

    /** One day: date yyyy-MM-dd, sky code, temperatures. */
    public static class DaysEntity implements Serializable {
        public String date;
        public String skycon;
        public int maxTemp;
        public int minTemp;
        public String windDirection;
        public int windLevel;
        public int aqi;
        public TemperatureEntity temperature;

        public TemperatureEntity getTemperature() {
            if (temperature == null) {
                temperature = new TemperatureEntity(maxTemp, minTemp);
            }
            return temperature;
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
    }
}
