package com.pelvivel.jk.weather.modules.desktoptools.act;

/** The extras a widget click hands to the main screen: which page (TYPE_DAYS15) and which day. */
public class DispatcherActivity {
    public static final String EXTRA_TYPE = "extra_type";
    public static final String TYPE_DAYS15 = "type_days15";
    public static final String EXTRA_DAY_INDEX = "extra_day_index";
}
