package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.MvpView;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

/**
 * The account's favourite videos, page by page; the grid's clicks come back here too.
 */
public interface FavoriteVideoView extends MvpView {

    void showVideoList(VideoListBean videoListBean);

    void netError();

    void onVideoClick(String videoNumber);

    void onLikeStateChanged(VideoListBean.DataBean.RowsBean video);
}
