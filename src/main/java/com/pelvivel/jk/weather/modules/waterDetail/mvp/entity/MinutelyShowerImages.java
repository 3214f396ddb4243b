package com.pelvivel.jk.weather.modules.waterDetail.mvp.entity;

import java.util.List;

/** The radar images of the last hour, oldest last, each with the box it covers on the map. */
public class MinutelyShowerImages {
    public List<ImagesBean> images;

    public static class ImagesBean {
        public String url;
        public double lat1;
        public double lng1;
        public double lat2;
        public double lng2;
    }
}
