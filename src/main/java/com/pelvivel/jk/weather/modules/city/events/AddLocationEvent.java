package com.pelvivel.jk.weather.modules.city.events;

/** Posted by the hot-city list's "locate" entry: the add-city screen locates the phone. */
public class AddLocationEvent {
}
