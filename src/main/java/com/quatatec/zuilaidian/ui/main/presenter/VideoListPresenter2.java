package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView2;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Presenter of the home lists (hot, newest, small videos; first page 0) and of the hot list's
 * header video.
 */
public class VideoListPresenter2 extends BasePresenter<VideoListView2, BaseModel> {

    private final ApiService apiService;

    @Inject
    public VideoListPresenter2(ApiService apiService) {
        this.apiService = apiService;
    }

    public void requestHotVideos(int page, int size) {
        requestList("hot", page, size);
    }

    public void requestNewestVideos(int page, int size) {
        requestList("newest", page, size);
    }

    public void requestSmallVideos(int page, int size) {
        requestList("small", page, size);
    }

    /** The video goes first in the list; without it the list shows as it is. */
    public void requestVideoByNumber(String videoNumber) {
        apiService.getVideoByNumber(videoNumber)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.insertHeaderVideo(bean.data), () -> { }));
    }

    private void requestList(String list, int page, int size) {
        apiService.getVideoList(list, page, size)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.showVideoList(bean), () -> view.showError()));
    }
}
