package com.quatatec.zuilaidian.utils.event;

/**
 * A second tap on a bottom tab, by the tab's title: the page under it scrolls up and refreshes.
 */
public class TabClickEvent {

    public final String tabName;

    public TabClickEvent(String tabName) {
        this.tabName = tabName;
    }
}
