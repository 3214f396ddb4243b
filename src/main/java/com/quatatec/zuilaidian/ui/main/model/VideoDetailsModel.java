package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean.DataBean.RowsBean;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

/**
 * The server side of the video pages: their lists, and a video's likes (favourites) and plays.
 * A like that the server takes updates the video and is posted on the EventBus, so that every
 * list showing the video follows.
 */
public class VideoDetailsModel extends BaseModel {

    /** Set by VideoDetailsModelMembersInjector. */
    transient ApiService apiService;

    /** list: hot, newest, small, recommend, city, cityRecommend, discovery (first page 0). */
    public Observable<VideoListBean> videoList(String list, int page, int size) {
        return apiService.getVideoList(list, page, size).observeOn(RxSchedulers.mainThread());
    }

    /** The account's favourites (first page 1). */
    public Observable<VideoListBean> favoriteVideos(int page, int size) {
        return apiService.getFavoriteVideos(page, size).observeOn(RxSchedulers.mainThread());
    }

    public Observable<VideoListBean> tagVideos(String tagNumber, int page, int size) {
        return apiService.getTagVideos(tagNumber, page, size).observeOn(RxSchedulers.mainThread());
    }

    public Observable<VideoListBean> searchVideos(String keyword, int page, int size) {
        return apiService.searchVideos(keyword, page, size).observeOn(RxSchedulers.mainThread());
    }

    public void like(RowsBean video) {
        markFavourite(apiService.like(video.getVideoNumber()), video, true);
    }

    public void cancelLike(RowsBean video) {
        markFavourite(apiService.cancelLike(video.getVideoNumber()), video, false);
    }

    public void collect(RowsBean video) {
        markFavourite(apiService.collect(video.getVideoNumber()), video, true);
    }

    public void cancelCollect(RowsBean video) {
        markFavourite(apiService.cancelCollect(video.getVideoNumber()), video, false);
    }

    /** Counts a play of the video; the video's count follows once the server took it. */
    public void reportPlay(RowsBean video) {
        apiService.addPlayCount(video.getVideoNumber())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(entity -> video.setView(video.getView() + 1), () -> { }));
    }

    private void markFavourite(Observable<BaseEntity> request, RowsBean video, boolean liked) {
        request.observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(entity -> {
                    if (video.isLikeState() != liked) { // the details pager flipped it at the tap
                        video.setLikeState(liked);
                        video.setCollectionNumber(video.getCollectionNumber() + (liked ? 1 : -1));
                    }
                    EventBus.getDefault().post(video);
                }, () -> { }));
    }
}
