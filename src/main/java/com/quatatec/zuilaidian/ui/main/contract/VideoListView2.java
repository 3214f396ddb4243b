package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.MvpView;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

/**
 * A grid of videos. The home lists take showVideoList, insertHeaderVideo and showError; the
 * category and tag lists take onVideoListLoaded and showNetError; each keeps the others empty.
 */
public interface VideoListView2 extends MvpView {

    default void showVideoList(VideoListBean videoListBean) {
    }

    default void insertHeaderVideo(VideoListBean.DataBean.RowsBean headerVideo) {
    }

    default void showError() {
    }

    default void onVideoListLoaded(VideoListBean videoListBean) {
    }

    default void showNetError() {
    }

    default void onVideoChanged(VideoListBean.DataBean.RowsBean video) {
    }

    void onVideoClick(String videoNumber);
}
