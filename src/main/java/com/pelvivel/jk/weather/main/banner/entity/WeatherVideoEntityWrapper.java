package com.pelvivel.jk.weather.main.banner.entity;

import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.quatatec.adengine.bean.InfoStreamAd;

/** A slide of the forecast video banner: a video (type 0) or the feed ad among them (type 1). */
public class WeatherVideoEntityWrapper {
    public final int type;
    public WeatherVideoBean videoBean;
    public InfoStreamAd infoStreamAd;

    public WeatherVideoEntityWrapper(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
