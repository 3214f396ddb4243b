/*
 * Carries the day, city, temperature and publish time the 15-day tab should show; each field is
 * set through its own setter and stays null until set.
 */
package com.pelvivel.jk.weather.main.event;

/** Asks the 15-day tab to show a day of a city. */
public class WeatherDetailRefEvent {
    public String date;
    public String areaCode;
    public String cityName;
    public String temperature;
    public String publishTime;

    public void setDate(String date) {
        this.date = date;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Callers must use this underscore-named setter to fill publishTime.
     */
    public void setPublish_time(String publishTime) {
        this.publishTime = publishTime;
    }
}
