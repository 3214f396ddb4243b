package com.pelvivel.jk.weather.main.bean;

import java.io.Serializable;

/** The hours of a city's forecast ("seventyTwoHours"). */
public class Hours72Bean implements Serializable {
    /** One hour: time yyyy-MM-dd HH:00, temperature, sky code. */
    public static class HoursEntity implements Serializable {
        public String time;
        public int temperature;
        public String skycon;
    }
}
