package com.quatatec.zuilaidian.utils.event;

/**
 * A fix step or guide (by type) has changed: enabled tells its new state.
 */
public class FixEvent {

    public final int type;
    public final boolean enabled;

    public FixEvent(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}
