/*
 * Declares the server's endpoints for Retrofit, each answering with an RxJava Observable. Video
 * lists are paged by page and size. Per-video counters and the like and collect toggles are POSTs
 * keyed by the video number in the query string. The rest cover user info, login and logout, ring
 * categories and recommendations, and the fix list. A request is sent only when its Observable is
 * subscribed.
 */
package com.quatatec.zuilaidian.api;

import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.ui.main.bean.AsListBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.bean.MyFavoriteNumberBean;
import com.quatatec.zuilaidian.ui.main.bean.UserInfoBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoDetailBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsDataBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The caller-show server. The account's token goes in a header (NetModule); every answer is a
 * BaseEntity whose code "200" means success.
 */
public interface ApiService {

    /**
     * Takes no parameters; the answer is the DictionaryBean that AppDictionaryData reads.
     */
    @GET("dictionary")
    Observable<DictionaryBean> getDictionary();

    /** list: hot, newest, small, recommend, city, cityRecommend, discovery. */
    @GET("video/list/{list}")
    Observable<VideoListBean> getVideoList(@Path("list") String list, @Query("page") int page,
                                           @Query("size") int size);

    /**
     * The category goes as a query parameter, not as a path segment like getVideoList's list.
     */
    @GET("video/category")
    Observable<VideoListBean> getCategoryVideos(@Query("number") String categoryNumber,
                                                @Query("page") int page, @Query("size") int size);

    /**
     * Same page and size paging as the other video lists, filtered by tag number.
     */
    @GET("video/tag")
    Observable<VideoListBean> getTagVideos(@Query("tag") String tagNumber, @Query("page") int page,
                                           @Query("size") int size);

    @GET("video/search")
    Observable<VideoListBean> searchVideos(@Query("keyword") String keyword, @Query("page") int page,
                                           @Query("size") int size);

    /**
     * Returns one video by its number; the counter and toggle calls below key a video the same
     * way.
     */
    @GET("video/detail")
    Observable<VideoDetailBean> getVideoByNumber(@Query("videoNumber") String videoNumber);

    @GET("video/sorts")
    Observable<VideoSortListBean> getSortList();

    @GET("video/tags")
    Observable<VideoTagsListBean> getTagsList();

    @GET("video/tagNames")
    Observable<VideoTagsDataBean> getTagNames();

    /**
     * A POST with no body: the number goes in the query string, and the answer carries only the
     * BaseEntity code.
     */
    @POST("video/play")
    Observable<BaseEntity> addPlayCount(@Query("videoNumber") String videoNumber);

    @POST("video/share")
    Observable<BaseEntity> addShareCount(@Query("videoNumber") String videoNumber);

    @POST("video/like")
    Observable<BaseEntity> like(@Query("videoNumber") String videoNumber);

    /**
     * Liking and unliking are separate endpoints, not a flag, so the caller picks one from the
     * state it already knows. The same holds for collect and cancelCollect.
     */
    @POST("video/cancelLike")
    Observable<BaseEntity> cancelLike(@Query("videoNumber") String videoNumber);

    @POST("video/collect")
    Observable<BaseEntity> collect(@Query("videoNumber") String videoNumber);

    @POST("video/cancelCollect")
    Observable<BaseEntity> cancelCollect(@Query("videoNumber") String videoNumber);

    @POST("video/apply")
    Observable<BaseEntity> applyVideo(@Query("videoNumber") String videoNumber);

    /**
     * Sends no user id; the account is the one whose token is in the header.
     */
    @GET("user/favorites")
    Observable<VideoListBean> getFavoriteVideos(@Query("page") int page, @Query("size") int size);

    @GET("user/info")
    Observable<UserInfoBean> getUserInfo();

    @GET("user/likeNum")
    Observable<MyFavoriteNumberBean> getLikeNum();

    /** Body: openId, accountType (1 QQ, 2 WeChat), nickName, avatarAddress. */
    @POST("user/login")
    Observable<UserInfoBean> login(@Body RequestBody body);

    /**
     * Has no body or parameters; the account comes from the header token.
     */
    @POST("user/logout")
    Observable<BaseEntity> logout();

    /** The ring categories from index start to end, each with its ringtones. */
    @GET("ring/categories")
    Observable<ColorRingCatBean> getRingCategories(@Query("start") int start, @Query("end") int end);

    /**
     * The category number goes as a query parameter, with the same page and size paging as the
     * video lists.
     */
    @GET("ring/recommend")
    Observable<ColorRingRecommendBean> getRingRecommend(@Query("category") String categoryNumber,
                                                        @Query("page") int page, @Query("size") int size);

    /**
     * Counts ring plays by audioNumber, not videoNumber.
     */
    @POST("ring/play")
    Observable<BaseEntity> addRingPlayCount(@Query("audioNumber") String audioNumber);

    /** The permission fixes for a phone the app's asset does not list. */
    @GET("fix/list")
    Observable<AsListBean> getFixList();
}
