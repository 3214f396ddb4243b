package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The video tags, each with its first videos; type tells the sort list's entries apart.
 */
public class VideoTagsListBean extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String tagNumber;
        public String tagName;
        public int type;
        private List<VideoListBean.DataBean.RowsBean> videos;

        public DataBean setType(int type) {
            this.type = type;
            return this;
        }

        public List<VideoListBean.DataBean.RowsBean> getVideos() {
            return videos;
        }
    }
}
