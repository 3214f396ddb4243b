package com.quatatec.zuilaidian.utils.event;

/**
 * A video was shared from the screen named by from: its share count goes up.
 */
public class ForwardEvent {

    public final String videoNumber;
    public final String from;

    public ForwardEvent(String videoNumber, String from) {
        this.videoNumber = videoNumber;
        this.from = from;
    }
}
