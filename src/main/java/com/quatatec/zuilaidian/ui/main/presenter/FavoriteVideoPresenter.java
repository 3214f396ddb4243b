/*
 * Fetches the account's favourite videos a page at a time through VideoDetailsModel. Each page
 * goes to showVideoList, or netError is called on failure.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.contract.FavoriteVideoView;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModel;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;

import javax.inject.Inject;

/**
 * Presenter of the favourites grid (first page 1).
 */
public class FavoriteVideoPresenter extends BasePresenter<FavoriteVideoView, VideoDetailsModel> {

    @Inject
    public FavoriteVideoPresenter() {
    }

    public void getFavoriteVideos(int page, int size) {
        // Pages start at 1 here, while the discovery list starts at 0.
        model.favoriteVideos(page, size)
                .subscribe(ApiCallback.create(bean -> view.showVideoList(bean), () -> view.netError()));
    }
}
