package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.MvpView;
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
}
