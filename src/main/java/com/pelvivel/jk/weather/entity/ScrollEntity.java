package com.pelvivel.jk.weather.entity;

/** How far the home page is scrolled, as the title bar's opacity. */
public class ScrollEntity {
    public float alpha;
}
