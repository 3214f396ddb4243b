package com.pelvivel.jk.weather.jpush.entitys;

import java.io.Serializable;

/** A weather warning of a city, from a push or the city's alert list. */
public class WarnWeatherPushEntity implements Serializable {
    public String areaCode;
    public String type;
    public String level;
    public String title;
    public String content;
    public String publishTime;

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
