package com.pelvivel.jk.weather.modules.bean;

import android.graphics.drawable.Drawable;

/** An app store on the device. */
public class MarketItemBean {
    public String packageName;
    public String name;
    public Drawable iconDrawable;
}
