package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The video categories; type tells the sort list's entries apart.
 */
public class VideoSortListBean extends BaseEntity {

    public int type;
    public List<DataBean> data;

    public VideoSortListBean setType(int type) {
        this.type = type;
        return this;
    }

    public static class DataBean implements Serializable {
        public String categoryNumber;
        public String categoryName;
        public String categoryIcon;
    }
}
