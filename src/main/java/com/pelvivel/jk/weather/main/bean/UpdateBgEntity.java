package com.pelvivel.jk.weather.main.bean;

/** Which weather background the home tab shows and how it animates. */
public class UpdateBgEntity {
    public String areaCode;
    public String skycon;
    /** 1: page scrolled away, 2: page at its top. */
    public int animStatus;
    public boolean isCache;
    public boolean isPause;
}
