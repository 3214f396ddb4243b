package com.pelvivel.jk.weather.modules.airquality.adapter;

/** The air-quality tab's site list: which site is chosen, the one the AQI map centres on. */
public class AqiPositionAdapter {
    public static int currentPosition = 0;
}
