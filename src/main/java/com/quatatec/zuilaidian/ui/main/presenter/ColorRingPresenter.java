/*
 * Turns the ringtone screen's requests into ApiService calls and delivers each result to the
 * attached ColorRingView on the main thread. Categories load through two methods that send the
 * same request with a start and an end index but report to different view methods. Every load
 * failure calls showNoNetwork. Play counts are sent and their outcome is ignored.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.view.ColorRingView;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Presenter of the ringtone lists: categories by index range, recommended ringtones by page
 * (first page 0), and plays.
 */
public class ColorRingPresenter extends BasePresenter<ColorRingView, BaseModel> {

    private final ApiService apiService;

    @Inject
    public ColorRingPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The first batch of categories goes to onCatLoaded.
     */
    public void loadCategories(int start, int end) {
        apiService.getRingCategories(start, end)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.onCatLoaded(bean), () -> view.showNoNetwork()));
    }

    /**
     * Sends the same request as loadCategories. Only the view method differs, so the screen can
     * tell a further batch from the first.
     */
    public void loadMoreCategories(int start, int end) {
        apiService.getRingCategories(start, end)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.onCatLoadedMore(bean), () -> view.showNoNetwork()));
    }

    /**
     * Requests one category's recommended ringtones, page by page, at the given size.
     */
    public void loadRecommend(String categoryNumber, int page, int size) {
        apiService.getRingRecommend(categoryNumber, page, size)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.onRecommendLoaded(bean), () -> view.showNoNetwork()));
    }

    /**
     * Both success and failure are ignored, so the screen hears nothing back.
     */
    public void addPlayCount(String audioNumber) {
        apiService.addRingPlayCount(audioNumber)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(entity -> { }, () -> { }));
    }
}
