package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.MvpView;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;

/**
 * The categories and the tags with their first videos.
 */
public interface VideoSortListView extends MvpView {

    void showSortList(VideoSortListBean bean);

    void showTagsList(VideoTagsListBean bean);

    void showError();
}
