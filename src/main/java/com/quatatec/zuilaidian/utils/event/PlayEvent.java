package com.quatatec.zuilaidian.utils.event;

/**
 * The video numbered video started playing.
 */
public class PlayEvent {

    public final String video;

    public PlayEvent(String video) {
        this.video = video;
    }
}
