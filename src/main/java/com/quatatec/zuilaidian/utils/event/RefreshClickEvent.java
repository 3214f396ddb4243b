package com.quatatec.zuilaidian.utils.event;

/**
 * Asks the page with this tag to scroll up and refresh.
 */
public class RefreshClickEvent {

    public final String tag;

    public RefreshClickEvent(String tag) {
        this.tag = tag;
    }
}
