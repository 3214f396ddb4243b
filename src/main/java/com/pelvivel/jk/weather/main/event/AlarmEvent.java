package com.pelvivel.jk.weather.main.event;

/** Asks the city page to reload the minute rain. */
public class AlarmEvent {
}
