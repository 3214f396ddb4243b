/*
 * Calls into the discovery screen: page results and network errors, the card actions
 * VideoListAdapter passes with the tapped video, and playback start and stop.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import android.app.Activity;

import com.quatatec.zuilaidian.base.MvpView;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean.DataBean.RowsBean;

/**
 * The discovery feed: its pages, and the actions of its cards.
 */
public interface VideoListView extends MvpView {

    void showVideoList(VideoListBean videoListBean);

    void showNetworkError();

    void showSetShowMenu(RowsBean video);

    void openContacts(RowsBean video);

    void share(RowsBean video);

    /**
     * VideoListAdapter does not flip the like before calling this, so the screen has to update the
     * card itself.
     */
    void toggleLike(RowsBean video);

    void refreshForwardCount(RowsBean video);

    void onVideoStart(RowsBean video);

    void onVideoStop(RowsBean video);

    Activity getHostActivity();
}
