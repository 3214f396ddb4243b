package com.pelvivel.jk.weather.main.bean;

/** The weather groups of a city (WeatherService.requestWeatherGroupData); each group's content is encrypted. */
public class WeatherBean {
    public Group realTime;
    public Group sixteenDay;
    public Group seventyTwoHours;
    public Group alertInfo;
    public Group living;

    public static class Group {
        public String content;
    }
}
