/*
 * Fetches one page of a category's or a tag's videos from ApiService and routes the result to the
 * VideoListView2: the bean goes to onVideoListLoaded, and the other handler calls showNetError.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView2;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Presenter of a category's or a tag's videos (first page 1).
 */
public class VideoListPresenter extends BasePresenter<VideoListView2, BaseModel> {

    private final ApiService apiService;

    @Inject
    public VideoListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void requestCategoryVideos(String categoryNumber, int page, int size) {
        show(apiService.getCategoryVideos(categoryNumber, page, size));
    }

    public void requestTagVideos(String tagNumber, int page, int size) {
        show(apiService.getTagVideos(tagNumber, page, size));
    }

    /**
     * Both requests share this path. observeOn moves the handlers to the main-thread scheduler
     * before they touch the view, and page and size reach the service exactly as the caller gave
     * them.
     */
    private void show(Observable<VideoListBean> page) {
        page.observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.onVideoListLoaded(bean), () -> view.showNetError()));
    }
}
