/*
 * Asks the inherited model for one page of one of six video sources and hands each page to the
 * inherited view through show. Likes, unlikes and plays go straight to the model, which does its
 * own handling of them.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean.DataBean.RowsBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoDetailsView;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModel;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Presenter of the video pager: the next page of the list the pager was opened from, likes and
 * plays. A page that fails to come leaves the pager as it is.
 */
public class VideoDetailsPresenter extends BasePresenter<VideoDetailsView, VideoDetailsModel> {

    @Inject
    public VideoDetailsPresenter() {
    }

    /**
     * The loaders differ only in the model call they make: the list name or key picks the source,
     * and page and size pass through unchanged.
     */
    public void loadRecommendVideos(int page, int size) {
        show(model.videoList("recommend", page, size));
    }

    public void loadCityVideos(int page, int size) {
        show(model.videoList("city", page, size));
    }

    public void loadCityRecommendVideos(int page, int size) {
        show(model.videoList("cityRecommend", page, size));
    }

    public void loadCollectVideos(int page, int size) {
        show(model.favoriteVideos(page, size));
    }

    public void loadTagVideos(String tagNumber, int page, int size) {
        show(model.tagVideos(tagNumber, page, size));
    }

    public void loadSearchVideos(String keyword, int page, int size) {
        show(model.searchVideos(keyword, page, size));
    }

    public void like(RowsBean video) {
        model.like(video);
    }

    public void cancelLike(RowsBean video) {
        model.cancelLike(video);
    }

    public void reportPlay(RowsBean video) {
        model.reportPlay(video);
    }

    /**
     * Subscribes to the page and passes the whole bean to the view's onVideoListLoaded. The second
     * handler given to ApiCallback.create is empty.
     */
    private void show(Observable<VideoListBean> page) {
        page.subscribe(ApiCallback.create(bean -> view.onVideoListLoaded(bean), () -> { }));
    }
}
