/*
 * Makes two separate requests to ApiService, one for the categories and one for the tags. Each
 * result is delivered on the main thread to its own method of VideoSortListView.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.contract.VideoSortListView;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Presenter of the categories page: the categories, then the tags with their first videos.
 */
public class VideoSortPresenter extends BasePresenter<VideoSortListView, BaseModel> {

    private final ApiService apiService;

    @Inject
    public VideoSortPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Both requests use the view's showError as their other handler, so a call to showError does
     * not say which of the two requests it came from.
     */
    public void requestSortList() {
        apiService.getSortList()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.showSortList(bean), () -> view.showError()));
    }

    public void requestTagsList() {
        apiService.getTagsList()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.showTagsList(bean), () -> view.showError()));
    }
}
