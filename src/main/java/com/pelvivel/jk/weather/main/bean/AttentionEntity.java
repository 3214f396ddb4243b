package com.pelvivel.jk.weather.main.bean;

/** One followed city's weather of a day, as the server sends it. */
public class AttentionEntity {
    public String areaCode;
    public String date;
    public int temperMax;
    public int temperMin;
    public String skyConValue;
    public String sunrise;
    public String sunset;

    public String getDate() { return date; }
    public int getTemperMax() { return temperMax; }
    public int getTemperMin() { return temperMin; }
    public String getSkyConValue() { return skyConValue; }
    public String getSunrise() { return sunrise; }
    public String getSunset() { return sunset; }
}
