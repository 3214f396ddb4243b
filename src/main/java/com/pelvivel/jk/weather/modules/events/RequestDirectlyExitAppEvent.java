package com.pelvivel.jk.weather.modules.events;

/** Asks the main screen to close at once. */
public class RequestDirectlyExitAppEvent {
}
