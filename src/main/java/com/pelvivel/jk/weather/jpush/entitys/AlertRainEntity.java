package com.pelvivel.jk.weather.jpush.entitys;

/** A push about the weather of a city. */
public class AlertRainEntity {
    public String areaCode;
}
