package com.pelvivel.jk.weather.main.event;

/** Asks the city pages to reload their title-bar ad. */
public class RefreshTitleAdEvent {
}
