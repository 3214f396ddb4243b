package com.pelvivel.jk.weather.modules.forecast.entities;

import java.io.Serializable;

/** A weather forecast video: title, cover and address, its channel (mediaName) and day. */
public class WeatherVideoBean implements Serializable {
    public String title;
    public String coverUrl;
    public String videoUrl;
    public String publishTime;
    public String subTitle;
    public String mediaName;
    public String publishDate;
}
