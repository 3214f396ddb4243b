package com.pelvivel.jk.weather.modules.events;

/** Asks the home tab to show the located city. */
public class LocationCitySelectEvent {
}
