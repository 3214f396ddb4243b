package com.pelvivel.jk.weather.modules.events;

/** Posted when the background animation setting changes. */
public class SettingsAnimEvent {
}
