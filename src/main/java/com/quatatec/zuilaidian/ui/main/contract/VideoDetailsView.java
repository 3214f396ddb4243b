package com.quatatec.zuilaidian.ui.main.contract;

import android.app.Activity;

import com.quatatec.zuilaidian.base.MvpView;
import com.quatatec.zuilaidian.ui.main.bean.VideoDetailBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean.DataBean.RowsBean;

/**
 * The video pager: its next pages, and the actions of its pages.
 */
public interface VideoDetailsView extends MvpView {

    void onVideoListLoaded(VideoListBean videoListBean);

    void onSetShowClick(RowsBean video);

    void onContactsClick(RowsBean video);

    void onShareClick(RowsBean video);

    void onLikeClick(RowsBean video);

    void onCollectClick(RowsBean video);

    void onReportClick(RowsBean video);

    void onForwardNumberChanged(RowsBean video);

    /** The detail screen also offers these; no request of this presenter answers through them. */
    default Activity getViewActivity() {
        return null;
    }

    default void onLoadComplete() {
    }

    default void onVideoDetailLoaded(VideoDetailBean data) {
    }
}
