package com.pelvivel.jk.weather.main.bean.item;

/** A card of a city's weather page; its view type picks the card holder. */
public abstract class CommItemBean {
    public boolean refresh = true;

    public abstract int getViewType();
}
