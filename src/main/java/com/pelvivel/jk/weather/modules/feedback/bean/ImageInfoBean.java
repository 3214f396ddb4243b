package com.pelvivel.jk.weather.modules.feedback.bean;

import java.io.Serializable;

/** A screenshot the user picked for the feedback: its file path. */
public class ImageInfoBean implements Serializable {
    public String path;

    public ImageInfoBean(String path) {
        this.path = path;
    }
}
