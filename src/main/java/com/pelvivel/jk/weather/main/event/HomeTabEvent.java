package com.pelvivel.jk.weather.main.event;

/** Asks the main screen to select a bottom tab. */
public class HomeTabEvent {
    public int tabIndex;

    public HomeTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
