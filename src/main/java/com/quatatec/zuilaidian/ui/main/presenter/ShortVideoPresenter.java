package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.fragment.ShortVedioFragment;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Presenter of the short-video feed: the ad settings (the dictionary), pages of the small-video
 * list (the feed counts pages from 1, the server from 0), and the likes, shares and plays of its
 * videos.
 */
public class ShortVideoPresenter extends BasePresenter<ShortVedioFragment, BaseModel> {

    private final ApiService apiService;

    @Inject
    public ShortVideoPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /** page and position name the ad places; their settings come with the dictionary. */
    public void loadAd(String page, String position) {
        apiService.getDictionary()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.saveDictionary(bean), () -> { }));
    }

    public void loadPage(int page, int size) {
        apiService.getVideoList("small", page - 1, size)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.onVideoListLoaded(bean, bean.data.getTotal()),
                        () -> view.showNetworkError()));
    }

    public void onLiked(String videoNumber) {
        report(apiService.like(videoNumber));
    }

    public void onUnliked(String videoNumber) {
        report(apiService.cancelLike(videoNumber));
    }

    public void onShared(String videoNumber) {
        report(apiService.addShareCount(videoNumber));
    }

    public void onPlayed(String videoNumber) {
        report(apiService.addPlayCount(videoNumber));
    }

    private static void report(Observable<? extends com.quatatec.zuilaidian.base.BaseEntity> call) {
        call.observeOn(RxSchedulers.mainThread()).subscribe(ApiCallback.create(entity -> { }, () -> { }));
    }
}
