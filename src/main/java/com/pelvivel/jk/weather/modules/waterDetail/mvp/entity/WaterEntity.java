package com.pelvivel.jk.weather.modules.waterDetail.mvp.entity;

import java.io.Serializable;

/** Minute rain of a position for the next two hours. */
public class WaterEntity implements Serializable {
    public String description;
    public double[] precipitation2h;

    public String getDescription() {
        return description;
    }

    public double[] getPrecipitation_2h() {
        return precipitation2h;
    }

    /** Whether rain is expected at all. */
    public boolean isShow() {
        if (precipitation2h != null) {
            for (double value : precipitation2h) {
                if (value > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getWeatherType() {
        return isShow() ? "rain" : "none";
    }
}
