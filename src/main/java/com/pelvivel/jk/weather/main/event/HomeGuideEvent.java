package com.pelvivel.jk.weather.main.event;

/** Asks the main screen to show its guide. */
public class HomeGuideEvent {
}
