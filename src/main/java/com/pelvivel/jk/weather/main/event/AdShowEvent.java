package com.pelvivel.jk.weather.main.event;

/** Posted when an ad dialog is shown on the home screen. */
public class AdShowEvent {
}
