package com.pelvivel.jk.weather.main.bean.item;

/** A half-width ad card between a city's cards: the ad position it shows (adSource). */
public class AdsHalfItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 8;

    public String adSource;

    public AdsHalfItemBean(String adSource) {
        this.adSource = adSource;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
