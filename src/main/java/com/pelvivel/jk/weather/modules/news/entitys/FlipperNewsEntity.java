package com.pelvivel.jk.weather.modules.news.entitys;

import java.util.List;

/** Headlines of the news flipper and how long each stays. */
public class FlipperNewsEntity {
    public List<String> list;
    public int loopTime;
}
