package com.pelvivel.jk.weather.modules.events;

/** Posted on a hot start: the home page scrolls to its top. */
public class HotStartEvent {
}
