package com.pelvivel.jk.weather.main.event;

/** Tells the city page whether the news feed is shown. */
public class HomeIsShowInfoEvent {
}
