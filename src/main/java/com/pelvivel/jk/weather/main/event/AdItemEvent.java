package com.pelvivel.jk.weather.main.event;

/** The home list's scroll state, handed to the ad cards; isDirectRequest asks them to load now. */
public class AdItemEvent {
    public int state;
    public boolean directRequest;

    public AdItemEvent(int state) {
        this.state = state;
    }

    public AdItemEvent(int state, boolean directRequest) {
        this.state = state;
        this.directRequest = directRequest;
    }

    public int getState() {
        return state;
    }

    public boolean isDirectRequest() {
        return directRequest;
    }
}
