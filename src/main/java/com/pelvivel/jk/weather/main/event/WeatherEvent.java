package com.pelvivel.jk.weather.main.event;

/** Asks the home tab to reload the weather of its cities. */
public class WeatherEvent {
}
