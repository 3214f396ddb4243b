package com.quatatec.zuilaidian.ui.main.listener;

import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

/**
 * What a video list's items and loads report to their screen: a click on a video (by number),
 * a loaded page or video, a message, or a failed load. Each screen keeps what it does not use
 * empty.
 */
public interface ItemClickListener {

    default void onVideoClick(String videoNumber) {
    }

    /** The favourites grid's name for onVideoClick. */
    default void onItemClick(String videoNumber) {
        onVideoClick(videoNumber);
    }

    default void onVideoBeanLoaded(VideoListBean.DataBean.RowsBean video) {
    }

    default void onVideoPageLoaded(VideoListBean videoListBean, int totalCount) {
    }

    default void onVideoListLoaded(VideoListBean videoListBean, int total) {
    }

    default void openShowMenu(VideoListBean.DataBean.RowsBean video) {
    }

    default void showMessage(String message) {
    }

    default void showNetworkError() {
    }
}
