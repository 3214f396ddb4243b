package com.quatatec.zuilaidian.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The video categories, an entry of the sort list (VideoSortBean's type tells the entries apart).
 */
public class VideoSortListBean extends VideoSortBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String categoryNumber;
        public String categoryName;
        public String categoryIcon;
    }
}
