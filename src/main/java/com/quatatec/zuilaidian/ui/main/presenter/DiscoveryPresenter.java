/*
 * Hands the discovery feed to VideoDetailsModel. Pages come from the model's list named discovery
 * and go to showVideoList, or to showNetworkError on failure. Play counts and collects are passed
 * on to the model, which updates the video bean itself.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean.DataBean.RowsBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModel;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;

import javax.inject.Inject;

/**
 * Presenter of the discovery feed: its pages (first page 0), its plays and its likes.
 */
public class DiscoveryPresenter extends BasePresenter<VideoListView, VideoDetailsModel> {

    @Inject
    public DiscoveryPresenter() {
    }

    public void getVideoList(int page, int size) {
        // The model already moves results to the main thread, so no scheduler is added here.
        model.videoList("discovery", page, size)
                .subscribe(ApiCallback.create(bean -> view.showVideoList(bean), () -> view.showNetworkError()));
    }

    public void addPlayCount(RowsBean video) {
        model.reportPlay(video);
    }

    /**
     * collect and cancelCollect report nothing to the view. The model updates the bean and posts
     * it on the EventBus.
     */
    public void collect(RowsBean video) {
        model.collect(video);
    }

    public void cancelCollect(RowsBean video) {
        model.cancelCollect(video);
    }
}
