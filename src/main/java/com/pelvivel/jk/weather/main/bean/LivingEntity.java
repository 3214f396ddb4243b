package com.pelvivel.jk.weather.main.bean;

import java.io.Serializable;

/** One life index of a city ("living"): type, name, short advice and details. */
public class LivingEntity implements Serializable {
    public String type;
    public String name;
    public String brief;
    public String details;
    public String iconUrl;
}
