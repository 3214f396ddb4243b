package com.pelvivel.jk.weather.modules.events;

/** Posted when locating has finished. */
public class LocationCompleteEvent {
}
