package com.pelvivel.jk.weather.main.event;

/** Asks the city pages to reload their ads. */
public class UpdateAdEvent {
}
