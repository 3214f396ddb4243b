package com.pelvivel.jk.weather.modules.events;

/** Posted when the home guide is dismissed. */
public class SYSDismissEvent {
}
