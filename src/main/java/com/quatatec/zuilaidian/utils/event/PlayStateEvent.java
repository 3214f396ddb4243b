package com.quatatec.zuilaidian.utils.event;

/**
 * The ringtone player's new state; 0 is none, any other asks the lists to stop their playing.
 */
public class PlayStateEvent {

    private final int state;

    public PlayStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
