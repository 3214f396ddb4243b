package com.quatatec.zuilaidian.ui.main.bean;

import java.io.Serializable;

/**
 * A video kept in the app's video cache: its file name and path.
 */
public class VideoBean implements Serializable {

    public final String name;
    public final String path;

    public VideoBean(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
