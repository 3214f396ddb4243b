package com.pelvivel.jk.weather.modules.events;

/** Posted when the background animation setting changes. */
public class SettingsAnimEvent {
    /** Whether the animation is switched on. */
    public boolean isOpen;

    public SettingsAnimEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
