package com.pelvivel.jk.weather.modules.bean;

/** Health advice for an air quality grade: type, name, short advice and details. */
public class HealthAdviceBean {
    public String type;
    public String name;
    public String brief;
    public String details;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getDetails() {
        return details;
    }
}
