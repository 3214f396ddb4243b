package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.util.List;

/**
 * The video tags, each with its first videos; each tag is an entry of the sort list (VideoSortBean's
 * type tells the entries apart).
 */
public class VideoTagsListBean extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean extends VideoSortBean {
        public String tagNumber;
        public String tagName;
        private List<VideoListBean.DataBean.RowsBean> videos;

        public List<VideoListBean.DataBean.RowsBean> getVideos() {
            return videos;
        }
    }
}
