/*
 * Shows a paged, pull-to-refresh feed of short videos and native ads in a RecyclerView, starts a
 * suitably placed video when scrolling stops, and sends analytics events. Refresh, load-more,
 * near-end preloading and the retry panel all go through requestPage, which asks the presenter for
 * page pageIndex of size pageSize. The presenter answers with onVideoListLoaded or
 * showNetworkError, and either one clears isLoadingMore. The scroll listener and playFirstVideo
 * write firstVisible, lastVisible and visibleCount, which playback and the exposure reports then
 * read. initialize registers with EventBus and builds the views; onDestroy unregisters, stops all
 * players and destroys the ads.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.injector.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.ui.main.adapter.VideoFeedAdapter;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.listener.ItemClickListener;
import com.quatatec.zuilaidian.ui.main.presenter.ShortVideoPresenter;
import com.quatatec.zuilaidian.ui.main.shortvedio.VideoView;
import com.quatatec.zuilaidian.ui.main.shortvedio.VideoViewManager2;
import com.quatatec.zuilaidian.utils.ClickHelper;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.EventBuilder;
import com.quatatec.zuilaidian.utils.ShareUtils;
import com.quatatec.zuilaidian.utils.cache.VideoCache;
import com.quatatec.zuilaidian.utils.event.LikeEvent;
import com.quatatec.zuilaidian.utils.event.PlayEvent;
import com.quatatec.zuilaidian.utils.event.ShareVideoEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVedioFragment extends BaseFragment<ShortVideoPresenter> implements ItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_root)
    RelativeLayout view_root;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    /**
     * The adapter holds the mixed list of video rows and ads; the exposure reports index into its
     * getDataList.
     */
    private VideoFeedAdapter adapter;
    private LinearLayoutManager layoutManager;

    //自动播放
    private boolean autoPlayEnabled = true;

    /**
     * This is the 1-based number of the next page to request. It is reset to 1 on refresh and
     * incremented after each successful load, so page 1 means the adapter is replaced instead of
     * appended to.
     */
    public int pageIndex = 1;
    /**
     * Rows requested per page; a response with fewer rows than this ends paging.
     */
    public int pageSize = 6;

    ///是否是刷新请求
    boolean refreshing = true;
    ///是否还有更多内容
    private boolean hasMore = true;
    //正在请求加载更多
    private boolean isLoadingMore;


    /**
     * This is a weak reference to the host activity, set in onAttach and used as the context for
     * the layout manager and for sharing. get() can return null once the activity is gone.
     */
    private WeakReference<Activity> activityRef;

    private List<VideoBean> videos = new ArrayList<>();

    //可视范围内的item数
    private int visibleCount;
    /**
     * Together with lastVisible, this holds the start (inclusive) and end (exclusive) list
     * positions passed to the exposure reports. A lastVisible of 0 means no range has been
     * computed yet.
     */
    private int firstVisible;
    private int lastVisible;
    ///Fragment是否隐藏
    private boolean hidden = false;
    //是否向下滑动
    private boolean scrollingDown = false;

    public static final String RECOMMEND_PAGE_NAME = "recommend_page";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void initialize() {
        // Registration happens before the views are set up, and it must be paired with the
        // unregister in onDestroy, because EventBus keeps a reference to every registered
        // subscriber.
        EventBus.getDefault().register(this);
        setupViews();
    }

    public static ShortVedioFragment newInstance() {
        ShortVedioFragment fragment = new ShortVedioFragment();
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached with a context that is
        // not an Activity.
        activityRef = new WeakReference<>((Activity) context);
    }

    private void setupViews() {
        int statusBarsHeight = DensityUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the feed from drawing under the status
        // bar.
        view_root.setPadding(0,statusBarsHeight,0,0);
        // The no-network panel starts hidden; showNetworkError shows it only when the list is
        // empty.
        ll_no_network.setVisibility(View.GONE);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);


        layoutManager = new LinearLayoutManager(activityRef.get());
        recyclerView.setLayoutManager(layoutManager);

        // The local list is seeded from the video cache.
        videos.addAll(VideoCache.getCachedVideos());

        adapter = new VideoFeedAdapter(getActivity(), null);

        recyclerView.setAdapter(adapter);


        // When a row is recycled, its Glide thumbnail request is cleared and its player released.
        // A player in full screen is left alone so that playback survives. Any failure is logged
        // rather than propagated, so one bad holder cannot break recycling.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                //视图被回收的时候，释放掉资源
                try {
                    if (holder instanceof VideoFeedAdapter.FeedViewHolder) {
                        ImageView videoThumb = ((VideoFeedAdapter.FeedViewHolder) holder).videoController.getThumb();
                        if (videoThumb != null) {
                            Glide.with(videoThumb.getContext()).clear(videoThumb);
                        }
                        VideoView videoView = ((VideoFeedAdapter.FeedViewHolder) holder).itemView.findViewById(R.id.video_player);
                        if (videoView != null) {
                            if (!videoView.isFullScreen()) {
                                videoView.release();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Releasing the player as soon as its row leaves the window stops off-screen
                // playback before the row is recycled.
                VideoView videoView = view.findViewById(R.id.video_player);
                if (videoView != null) {
                    if (!videoView.isFullScreen()) {
                        videoView.release();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Playback, exposure and preloading run only once scrolling settles, not on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Both positions are shifted by one before use; for example, findFirst 0 and
                    // findLast 3 give firstVisible 1, lastVisible 4 and visibleCount 3.
                    firstVisible =layoutManager.findFirstVisibleItemPosition() + 1;
                    lastVisible =layoutManager.findLastVisibleItemPosition() + 1;

                    visibleCount = lastVisible - firstVisible;

                    if(autoPlayEnabled) {
                        playVisibleVideo(recyclerView);
                    }

                    // A gesture that moved content toward later items (dy > 0) reports the
                    // slide-up event; any other gesture reports slide-down.
                    if (scrollingDown) {
                        reportSlideUpExposure(adapter.getDataList(), firstVisible, lastVisible, RECOMMEND_PAGE_NAME);
                    } else {

                        reportSlideDownExposure(adapter.getDataList(), firstVisible, lastVisible, RECOMMEND_PAGE_NAME);
                    }


                    //没有更多内容了，不再请求
                    if(hasMore && !isLoadingMore) {
                        //假设播放到倒数第三个的时候，就开始去预加载
                        int fill = 3;

                        // With lastVisible 5 and fill 3, loading starts once the list holds
                        // fewer than 8 rows. isLoadingMore blocks a second request until
                        // onVideoListLoaded clears it.
                        if (lastVisible + fill > adapter.getDataList().size()) {
                            // refreshing is cleared because this request appends a page. Note that
                            // showNetworkError also clears isLoadingMore, so a failed request does
                            // not block later preloads.
                            isLoadingMore = true;
                            refreshing = false;
                            requestPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A dy of 0 counts as not scrolling down.
                if(dy > 0) {
                    scrollingDown = true;
                } else  {
                    scrollingDown = false;
                }

            }
        });
    }


    /**
     * Pull-to-refresh goes through refreshData, so its fast-repeat guard also applies here.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        // The footer is closed after 1000 ms even when no request is made, so the loading
        // indicator never sticks.
        mRefreshLayout.finishLoadMore(1000);
        // This uses the same guards as the scroll-triggered preload, so the two paths never send
        // overlapping page requests.
        if (!hasMore || isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        refreshing = false;
        requestPage();
    }

    ///播放屏幕可见的视频
    private void playVisibleVideo(RecyclerView recyclerView) {
        // The loop walks the first visibleCount attached child views (getChildAt counts attached
        // views, not adapter positions). It starts the first video whose on-screen top is at or
        // below 0 and whose bottom lies past one third of the screen height; on a 1800 px screen,
        // the bottom must exceed 600. A child with no player but with a btn_play pauses all
        // players and clicks that button, and the loop then continues.
        for (int i = 0; i < visibleCount; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null) {
                VideoView videoView = null;
                try {
                    videoView = recyclerView.getChildAt(i).findViewById(R.id.video_player);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (videoView != null) {
                    Rect rect = new Rect();
                    // getGlobalVisibleRect fills rect with the visible part of the view in screen
                    // coordinates.
                    videoView.getGlobalVisibleRect(rect);
                    int videoHeight = videoView.getHeight();
                    //判断条件可以修改
                    if (rect.top >= 0 && rect.bottom > DensityUtils.getScreenHeight() / 3) {
                        //暂停所有的广告
                        pauseAds();
                        videoView.start();
                        // A play event is reported only when the player's tag holds a video row.
                        Object tag = videoView.getTag();
                        if(tag instanceof VideoListBean.DataBean.RowsBean) {
                            reportPlay(RECOMMEND_PAGE_NAME,"play","短视频播放操作",(VideoListBean.DataBean.RowsBean)tag,"auto_play","");
                        }
                        //我们只只播放中间位置的视频
                        break;
                    }
                } else {
                    try {
                        //播放广告视频
                        final ImageView playButton = recyclerView.getChildAt(i).findViewById(R.id.btn_play);
                        if (playButton != null) {
                            VideoViewManager2.getInstance().pauseAll();
                            playButton.performClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * A null ad list means no ads are loaded, so there is nothing to pause.
     */
    private void pauseAds() {
        if(adapter.getAdDataList() != null) {
            for (NativeUnifiedADData ad : adapter.getAdDataList()) {
                ad.pauseVideo();
            }
        }
    }

    /**
     * This mirrors pauseAds, resuming every loaded ad; it is called from onResume only when the
     * fragment is visible.
     */
    private void resumeAds() {
        if(adapter.getAdDataList() != null) {
            for (NativeUnifiedADData ad : adapter.getAdDataList()) {
                ad.resume();
            }
        }
    }

    @Override
    protected void loadData() {

        // Without a presenter, the ad load is skipped; refreshData checks the presenter again on
        // its own.
        if (presenter != null) {
            presenter.loadAd("INDEX", "PYX_AD");

        }
        refreshData();
    }

    @Override
    protected void injectWith(FragmentComponent injector) {
        injector.inject(this);
    }

    /**
     * When hidden, the fragment pauses ads and all players and drops Glide's memory cache. When
     * shown, it reports enter exposure for the last known range (if one exists) and a page view,
     * then resumes players. The hidden flag is stored last so that onResume knows whether the
     * fragment is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {

            pauseAds();
            VideoViewManager2.getInstance().pauseAll();
            Glide.get(getContext()).clearMemory();

        } else {

            if(lastVisible != 0) {
                reportEnterExposure(adapter.getDataList(),firstVisible,lastVisible,RECOMMEND_PAGE_NAME);
            }


            reportPageView(RECOMMEND_PAGE_NAME,"recommend_video_page_view_page","推荐页面浏览",false);
            VideoViewManager2.getInstance().resumeAll();
        }
        this.hidden = hidden;
    }



    @Override
    public void onPause() {
        super.onPause();
        pauseAds();
        // Every player in the shared manager is paused, not only those in this fragment's rows.
        VideoViewManager2.getInstance().pauseAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hidden check keeps a fragment hidden behind another tab from restarting playback
        // when the activity resumes.
        if(!hidden) {
            if(lastVisible != 0) {
                reportEnterExposure(adapter.getDataList(),firstVisible,lastVisible,RECOMMEND_PAGE_NAME);
            }

            reportPageView(RECOMMEND_PAGE_NAME,"recommend_video_page_view_page","推荐页面浏览",false);
            VideoViewManager2.getInstance().resumeAll();
            resumeAds();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // stopAll runs before the ads are destroyed; the ads are not used after this point.
        VideoViewManager2.getInstance().stopAll();
        if(adapter.getAdDataList() != null) {
            for (NativeUnifiedADData ad : adapter.getAdDataList()) {
                ad.destroy();
            }
        }
    }


    /**
     * Returns true when no player in the shared VideoViewManager2 is playing.
     */
    public static boolean isPlayerIdle() {
        return !VideoViewManager2.getInstance().isAnyPlaying();
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     *
     * @param event 点击分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(ShareVideoEvent event) {
        // The four direct share types pass the activity, the video and the value 1000. Any other
        // type either shows the share dialog (displayMode 1) or records the share through the
        // presenter and rebinds the row at video.position with the "share" payload. The last
        // branch does nothing when there is no presenter.
        if(event.shareType == ShareVideoEvent.SHARE_QQ) {
            ShareUtils.shareToQq(activityRef.get(),event.getVideo(),1000);
        } else if (event.shareType == ShareVideoEvent.SHARE_QZONE) {
            ShareUtils.shareToQzone(activityRef.get(), event.getVideo(),1000);
        } else if (event.shareType == ShareVideoEvent.SHARE_WECHAT) {
            ShareUtils.shareToWechat(activityRef.get(), event.getVideo(),1000);
        } else if (event.shareType == ShareVideoEvent.SHARE_WECHAT_CIRCLE) {
            ShareUtils.shareToWechatCircle(activityRef.get(), event.getVideo(),1000);
        } else {

            if(event.displayMode == 1) {
                ShareUtils.showShareDialog(activityRef.get(),
                        String.valueOf(event.getVideo().getVideoNumber()), "皮一下", "分享到", event.getVideo(),
                        1000);
            } else {
                if (presenter != null) {
                    presenter.onShared(event.getVideo().getVideoNumber());
                    adapter.notifyItemChanged(event.getVideo().position,"share");
                }
            }


        }

    }

    @Override
    public void openShowMenu(VideoListBean.DataBean.RowsBean video) {
    }

    /**
     *
     * @param event 点赞事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeEvent(LikeEvent event) {

        // Type 1 means a like and any other value an unlike. The row is rebound with a payload so
        // the adapter can update only the like display.
        if(event.type == 1) {
            if (presenter != null) {
                presenter.onLiked(event.video);
                adapter.notifyItemChanged(event.position,"like_add");
            }
        } else {
            if (presenter != null) {
                presenter.onUnliked(event.video);
                adapter.notifyItemChanged(event.position,"like_down");
            }
        }
    }

    /**
     *
     * @param event 播放事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(PlayEvent event) {
        // This forwards a play notification from the adapter to the presenter; without a
        // presenter, the event is dropped.
        if(presenter != null) {
            presenter.onPlayed(event.video);
        }
    }



    public void refreshData() {
        // Both the bound refresh layout and a presenter are required; otherwise the refresh is
        // silently ignored.
        if (mRefreshLayout != null && presenter != null) {
            // When ClickHelper.isFastClick(1500L) reports a fast click, this refresh is dropped and
            // no click event is reported.
            if(ClickHelper.isFastClick(1500L)) {
                mRefreshLayout.finishRefresh(1000);
                return ;
            }
            //上报下拉刷新点击事件
            reportRefreshClick();
            // Resetting pageIndex to 1 makes onVideoListLoaded clear the adapter, and resetting
            // hasMore re-enables paging after an earlier short page.
            pageIndex = 1;
            hasMore = true;
            refreshing = true;
            requestPage();

        }

    }


    /**
     * Precondition: presenter must be non-null, because only refreshData checks it before calling
     * here.
     */
    private void requestPage() {
        presenter.loadPage(pageIndex, pageSize);
    }

    @Override
    public void onVideoListLoaded(VideoListBean data, int total) {

        // The refresh header is closed only while the activity is alive, because the layout
        // belongs to its view tree.
        if(getActivity() != null && mRefreshLayout != null && !getActivity().isFinishing()) {
            mRefreshLayout.finishRefresh(1000);
        }

        // When the activity is gone, the fragment returns before pageIndex is advanced, so the
        // same page is requested next time.
        if(getActivity() == null || getActivity().isFinishing()){
            //已经不可见了,走了
            isLoadingMore = false;
            return;
        }

        // For page 1 (a refresh), the old rows are cleared so the new page replaces them instead
        // of being appended.
        if(pageIndex == 1) {
            adapter.clearData();
        }

        ll_no_network.setVisibility(View.GONE);
        adapter.addVideos(data.data.getRows());

        if(pageIndex == 1) {
            //如果是刷新，将列表置顶
            recyclerView.scrollToPosition(0);
            //自动播放页面卡片
            if(autoPlayEnabled) {
                // Posting defers playFirstVideo until after the scroll to 0 has been laid out, so
                // child 0 is the top row.
                recyclerView.post(()->{
                    playFirstVideo();
                });
            }
        }

        // For example, with pageSize 6 and 4 rows returned, hasMore becomes false and no further
        // page is requested until a refresh.
        if(data.data.getRows().size() < pageSize) {
            hasMore = false;
        }

        // pageIndex advances only after the rows are added, so the next request asks for the
        // following page.
        pageIndex++;

        isLoadingMore = false;

    }

    /**
     * Starts the player in attached child 0 and reports its play and a refresh exposure. If child
     * 0 is missing or has no player, the exception is logged and nothing is reported. Unlike the
     * scroll listener, this method stores unshifted positions (0 to the last visible position).
     */
    private void playFirstVideo() {
        View childAt = recyclerView.getChildAt(0);

        try {
            VideoView videoView = childAt.findViewById(R.id.video_player);
            videoView.start();
            Object tag = videoView.getTag();
            if(tag instanceof VideoListBean.DataBean.RowsBean) {
                reportPlay(RECOMMEND_PAGE_NAME,"play","短视频播放操作",(VideoListBean.DataBean.RowsBean)tag,"auto_play","");
            }

            firstVisible = 0;
            lastVisible =layoutManager.findLastVisibleItemPosition();

            visibleCount =  lastVisible -  firstVisible;
            reportRefreshExposure(adapter.getDataList(),firstVisible,lastVisible,RECOMMEND_PAGE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showNetworkError() {

        // Clearing isLoadingMore first lets a later scroll or load-more retry even if the activity
        // is gone.
        isLoadingMore = false;
        if(getActivity() != null && mRefreshLayout != null &&!getActivity().isFinishing()){

            // The no-network panel appears only when nothing is shown; an error on a later page
            // keeps the existing rows visible.
            if (adapter.getDataList().size() <= 0) {
                ll_no_network.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.finishRefresh(1000);
        }
    }

    @OnClick({R.id.ll_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_network:
                // The retry asks for the current pageIndex, which is 1 after a failed refresh.
                requestPage();
                break;
        }
    }

    public static void reportPlay(String pageName,String eventCode,String eventDesc,VideoListBean.DataBean.RowsBean video,String playType,String playTime) {
        // The event is always tagged with RECOMMEND_PAGE_NAME. content_id holds the video number,
        // the category fields are sent empty, and the event is tracked as a click.
        EventBuilder.create(RECOMMEND_PAGE_NAME, "", eventCode, eventDesc)
                .put("content_id", video.getVideoNumber())
                .put("content_title", video.getTitle())
                .put("content_cate_id", "")
                .put("content_cate_name", "")
                .put("play_type", playType)
                .put("play_time", playTime)
                .trackClick();
    }

    public void saveDictionary(DictionaryBean dictionaryBean) {
        // The dictionary is handed straight to AppDictionaryData.applyDictionary.
        AppDictionaryData.applyDictionary(dictionaryBean);
    }

    /**
     * 上报页面浏览事件
     *
     * @param eventCode 事件编码
     * @param eventDesc 事件描述
     */
    public void reportPageView(String pageName,String eventCode,String eventDesc,boolean inBackground) {

        // The page view is always tagged with RECOMMEND_PAGE_NAME.
        EventBuilder.create(RECOMMEND_PAGE_NAME, "", eventCode, eventDesc).trackPageView();
    }


    /**
     * 屏幕下滑时上报可见视频的曝光
     */
    public void reportSlideDownExposure(List<Object> dataList,int start,int end,String pageName) {
        // Positions start (inclusive) to end (exclusive) of dataList are read, so end must not
        // exceed its size. One map goes from a 1-based slot to the video number, and a second from
        // the video number to its title. Ads are skipped but still use up a slot: for start 1 and
        // end 4 with an ad at position 2, the keys are "1" and "3". Both maps are sent as Gson
        // JSON.
        Map<String, String> maps = new HashMap<>();
        Map<String, String> mapsTitle = new HashMap<>();

        int index = 1;

        for (int i = start; i < end; i++) {
            if (dataList.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                VideoListBean.DataBean.RowsBean video = (VideoListBean.DataBean.RowsBean) dataList.get(i);
                maps.put(String.valueOf(index), String.valueOf(video.getVideoNumber()));
                // Keying titles by video number means a video appearing twice in the range yields
                // only one title entry.
                mapsTitle.put(String.valueOf(video.getVideoNumber()), String.valueOf(video.getTitle()));
            }
            index++;
        }

        //滑动显示，曝光
        EventBuilder.create(RECOMMEND_PAGE_NAME, "", "video_show_on_slide_down", "屏幕下滑-视频展示曝光")
                .put("content_id", new Gson().toJson(maps))
                .put("content_title", new Gson().toJson(mapsTitle))
                .put("content_cate_id", "")
                .put("content_cate_name", "")
                .trackExposure();
    }

    /**
     * 屏幕上滑时上报可见视频的曝光
     */
    public void reportSlideUpExposure(List<Object> dataList,int start,int end,String pageName) {
        // This builds the same slot and title maps as reportSlideDownExposure and sends them under
        // the slide-up event code.
        Map<String, String> maps = new HashMap<>();
        Map<String, String> mapsTitle = new HashMap<>();

        int index = 1;

        for (int i = start; i < end; i++) {
            if (dataList.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                VideoListBean.DataBean.RowsBean video = (VideoListBean.DataBean.RowsBean) dataList.get(i);
                maps.put(String.valueOf(index), String.valueOf(video.getVideoNumber()));
                mapsTitle.put(String.valueOf(video.getVideoNumber()), String.valueOf(video.getTitle()));
            }
            index++;
        }

        //滑动显示，曝光
        EventBuilder.create(RECOMMEND_PAGE_NAME, "", "video_show_on_slide_up", "屏幕上滑-视频展示曝光")
                .put("content_id", new Gson().toJson(maps))
                .put("content_title", new Gson().toJson(mapsTitle))
                .put("content_cate_id", "")
                .put("content_cate_name", "")
                .trackExposure();
    }

    /**
     * 进入页面时上报可见视频的曝光
     */
    public void reportEnterExposure(List<Object> dataList,int start,int end,String pageName) {
        // This uses the same range rules and maps as the slide exposures, sent as the enter-page
        // event when the fragment is resumed or shown.
        Map<String, String> maps = new HashMap<>();

        Map<String, String> mapsTitle = new HashMap<>();

        int index = 1;
        for (int i = start; i < end; i++) {
            if (dataList.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                VideoListBean.DataBean.RowsBean video = (VideoListBean.DataBean.RowsBean) dataList.get(i);
                maps.put(String.valueOf(index), String.valueOf(video.getVideoNumber()));
                mapsTitle.put(String.valueOf(video.getVideoNumber()), String.valueOf(video.getTitle()));
            }
            index++;
        }

        EventBuilder.create(RECOMMEND_PAGE_NAME, "", "video_show_on_view", "进入页面-视频展示曝光")
                .put("content_id", new Gson().toJson(maps))
                .put("content_title", new Gson().toJson(mapsTitle))
                .put("content_cate_id", "")
                .put("content_cate_name", "")
                .trackExposure();
    }

    /**
     * 下拉刷新之后上报可见视频的曝光
     */
    public void reportRefreshExposure(List<Object> dataList,int start,int end,String pageName) {
        // This uses the same range rules and maps, sent after playFirstVideo with the range
        // starting at 0.
        Map<String, String> maps = new HashMap<>();

        Map<String, String> mapsTitle = new HashMap<>();

        int index = 1;
        for (int i = start; i < end; i++) {
            if (dataList.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                VideoListBean.DataBean.RowsBean video = (VideoListBean.DataBean.RowsBean) dataList.get(i);
                maps.put(String.valueOf(index), String.valueOf(video.getVideoNumber()));
                mapsTitle.put(String.valueOf(video.getVideoNumber()), String.valueOf(video.getTitle()));
            }
            index++;
        }

        EventBuilder.create(RECOMMEND_PAGE_NAME, "", "slide_down_refresh_video_show", "页面下拉刷新后视频曝光")
                .put("content_id", new Gson().toJson(maps))
                .put("content_title", new Gson().toJson(mapsTitle))
                .put("content_cate_id", "")
                .put("content_cate_name", "")
                .trackExposure();

    }


    public void reportRefreshClick() {

        // Called from refreshData only after the fast-click check passes, so dropped refreshes are
        // not counted.
        EventBuilder.create(RECOMMEND_PAGE_NAME, "", "slide_down_refresh_click", "页面下拉刷新").trackClick();
    }


    public void onEmptyHook() {

    }
}
