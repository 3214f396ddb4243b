package com.quatatec.zuilaidian.utils.event;

/**
 * A like (type 1) or unlike (any other type) of the video numbered video, at position in its
 * list.
 */
public class LikeEvent {

    public final String video;
    public final String from;
    public final int type;
    public final int position;

    public LikeEvent(String video, String from, int type, int position) {
        this.video = video;
        this.from = from;
        this.type = type;
        this.position = position;
    }
}
