package com.pelvivel.jk.weather.main.event;

/** Asks the main screen to close (after an app update). */
public class ExitEvent {
}
