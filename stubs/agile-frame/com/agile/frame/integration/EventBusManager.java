// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.integration;

import org.simple.eventbus.EventBus;

/** The framework's door to the event bus (AndroidEventBus, whose @Subscriber the app uses). */
public final class EventBusManager {
    private static final EventBusManager sInstance = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return sInstance;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
