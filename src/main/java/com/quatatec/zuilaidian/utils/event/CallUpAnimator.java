package com.quatatec.zuilaidian.utils.event;

/**
 * A share finished on a page that animates its call-up button: the page's event type and id.
 */
public class CallUpAnimator {

    public final String eventType;
    public final String eventId;

    public CallUpAnimator(String eventType, String eventId) {
        this.eventType = eventType;
        this.eventId = eventId;
    }
}
