package com.pelvivel.jk.weather.modules.bean;

import com.pelvivel.jk.weather.main.bean.WeatherBean;

/** The weather groups of a city as the group request answers them (the same groups as WeatherBean). */
public class WeatherCombinationBean extends WeatherBean {
}
