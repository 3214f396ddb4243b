package com.pelvivel.jk.weather.modules.bean;

/** Sunrise and sunset of a day, "HH:mm". */
public class SunRiseSet {
    public String sunrise;
    public String sunset;
}
