package com.pelvivel.jk.weather.constant;

/** Where the home tab was opened from. */
public enum FromType {
    cold_flash, hot_flash, push
}
