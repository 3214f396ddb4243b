/*
 * Shows one paged two-column grid of videos whose kind (hot, newest, small videos or other) comes
 * from the fragment arguments. Requests go through the presenter, and results come back through
 * showVideoList, showError and insertHeaderVideo. pageNumber, isRefresh and loadMoreFailed are
 * shared between refresh, load-more and those callbacks. A refresh resets to page 0 and replaces
 * the list, while load-more advances the page and appends. videoList holds only video rows for
 * lookup and the detail screen; adapterData feeds the grid and also passes through
 * VideoListMerger. The EventBus registration from initView, removed in onDestroyView, lets other
 * screens sync counts and lets tab re-taps trigger a refresh.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.injector.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.diyshow.ui.DIYShowListActivity;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView2;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenter2;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.ClickHelper;
import com.quatatec.zuilaidian.utils.EventStatistics;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;
import com.quatatec.zuilaidian.utils.VideoListMerger;
import com.quatatec.zuilaidian.utils.event.TabClickEvent;
import com.quatatec.zuilaidian.ui.main.widget.FixPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 首页视频列表Fragment
 */
public class VideoListFragment extends BaseFragment<VideoListPresenter2> implements VideoListView2 {
    /** Set while the first-run guide shows; CallHelper reports its permission steps as guide steps then. */
    public static boolean guideShowing;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    @BindView(R.id.view_root)
    RelativeLayout view_root;
    /** The DIY button: a caller show made from the phone's own videos. */
    @BindView(R.id.img_diy)
    ImageView img_diy;

    private VideoListAdapter2 adapter;
    /**
     * Zero-based page sent to the presenter; 0 also tells showVideoList to replace rather than
     * append.
     */
    public int pageNumber = 0;
    public int pageSize = 20;
    /**
     * Holds the configured "first" value minus one after initView; for types other than 1 and 2 it
     * stays 0 and so ends as -1.
     */
    public int firstPage;
    public int frequency;
    /**
     * True for the initial load and pull-to-refresh, false after a load-more, so showError knows
     * whether a page advance must be undone.
     */
    boolean isRefresh = true;
    /**
     * Set when a load-more request fails so the next load-more asks for the same page again
     * instead of skipping it.
     */
    private boolean loadMoreFailed;

    /**
     * Only real video rows, in grid order without merged items, so an index here matches what
     * VideoDetailsActivity receives.
     */
    private List<VideoListBean.DataBean.RowsBean> videoList = new ArrayList<>();
    private List<Object> adapterData = new ArrayList<>();
    /**
     * A video pinned to index 0; kept here when it arrives before the first page so showVideoList
     * can place it.
     */
    private VideoListBean.DataBean.RowsBean headerVideo;

    private int listType = -1;//默认-1，1热门推荐 2最新 3小视频 4、5其它类型

    /**
     * The type is stored in the arguments bundle so it survives fragment recreation and is read
     * back in initView.
     */
    public static VideoListFragment newInstance(int type) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("listType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
        }
        // Small-video lists sit under the status bar, so the root is padded by its height;
        // showError removes the padding and showVideoList restores it.
        if (listType == 3) {
            int h = StatusBarUtils.getStatusBarHeight();
            view_root.setPadding(0, h, 0, 0);
            EventStatistics.smallVideoShow();
        }
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoListAdapter2(adapterData, mContext, this);
        recyclerView.setAdapter(adapter);
        adapter.setListType(listType);

        mRefreshLayout.setEnableLoadMore(true).setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));
        setDelayTime(3000);

        // Types 1 and 2 take both merge settings from the app config, while type 3 takes only
        // frequency and keeps firstPage at 0.
        if (listType == 1 || listType == 2) {
            firstPage = AppDictionaryData.getInstance().videoConfig.first;
            frequency = AppDictionaryData.getInstance().videoConfig.frequency;
        } else if (listType == 3) {
            frequency = AppDictionaryData.getInstance().videoConfig.frequency;
        }
        // Runs for every type, so a configured first of 3 becomes 2 and an unset one becomes -1
        // before it reaches VideoListMerger.
        firstPage--;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    /**
     * pageNumber is advanced before the request, unless the last page load failed, so
     * showVideoList() sees a non-zero page and appends instead of replacing.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // The footer is closed after one second whatever the request result is.
        mRefreshLayout.finishLoadMore(1000);
        if (!loadMoreFailed) {
            pageNumber += 1;
        }
        // Example: after page 2, a load-more moves to 3 and fails; the flag then keeps pageNumber
        // at 3 so the retry asks for page 3, not 4.
        loadMoreFailed = false;
        isRefresh = false;
        requestVideos();
    }

    @Override
    protected void loadData() {
        requestVideos();
    }

    private void requestVideos() {
        if (listType == 1) {
            // Until the guide flag is stored, each hot-list load also requests one video by number
            // along with the normal page.
            if (!FixPreferences.getBoolean(getActivity(), "NOVICE_GUIDE_1", false)) {
                mPresenter.requestVideoByNumber("0000000000000");
            }
            mPresenter.requestHotVideos(pageNumber, pageSize);
        } else if (listType == 2) {
            mPresenter.requestNewestVideos(pageNumber, pageSize);
        } else if (listType == 3) {
            mPresenter.requestSmallVideos(pageNumber, pageSize);
        }
    }

    /**
     * Runs once per install for the hot list only: it stores the flag first, waits for the grid to
     * lay out, highlights the first cell, and opens the details screen when the guide is
     * dismissed.
     */
    private void showNoviceGuide() {
        if (listType == 1) {
            boolean b = FixPreferences.getBoolean(getActivity(), "NOVICE_GUIDE_1", false);
            if (b) {
                return;
            }
            // Writing the flag before the guide appears also stops requestVideos from making the
            // extra by-number request on later loads.
            FixPreferences.putBoolean(getActivity(), "NOVICE_GUIDE_1", true);
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The adapter may not have laid out children yet, so this re-posts itself
                    // every 50 ms until the first cell exists to highlight.
                    if (recyclerView.getChildCount() == 0) {
                        mRefreshLayout.postDelayed(this, 50);
                    } else {
                        com.app.hubert.guide.NewbieGuide.with(getActivity())
                                .setLabel("grid_view_guide1")
                                .alwaysShow(true)
                                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                                    @Override
                                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                                        // Dismissing the guide opens the first video of videoList,
                                        // the cell the guide pointed at.
                                        VideoDetailsActivity.start(mContext, videoList, 0, pageNumber, listType);
                                    }

                                    @Override
                                    public void onShowed(com.app.hubert.guide.core.Controller controller) {

                                    }
                                })
                                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                        .addHighLight(recyclerView.getChildAt(0))
                                        .setLayoutRes(R.layout.view_guide_home, new int[0]).setEverywhereCancelable(false)
                                        .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                                            @Override
                                            public void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                                view.findViewById(R.id.content).setOnClickListener(v -> {
                                                    if (controller != null) {
                                                        controller.remove();
                                                    }
                                                });
                                            }
                                        }))
                                .show();
                    }
                }
            }, 50);
        }
    }

    //下拉刷新
    public void reload() {
        // Guards against calls before the views are bound or the presenter is injected.
        if (mRefreshLayout != null && mPresenter != null) {
            // 防止频繁再刷新
            boolean isTure = ClickHelper.isFastClick(1500);
            // A repeat within 1500 ms of the last one, as judged by ClickHelper, only closes the
            // spinner and sends no request.
            if (isTure) {
                mRefreshLayout.finishRefresh(1000);
                return;
            }
            // Going back to page 0 with isRefresh set makes showVideoList clear both lists and
            // scroll to the top.
            pageNumber = 0;
            isRefresh = true;
            requestVideos();
        }
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_videolist_list;
    }

    @Override
    public void showError() {
        // Only a failed load-more is remembered; a failed refresh keeps pageNumber at 0.
        if (!isRefresh) {
            loadMoreFailed = true;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (ll_no_network != null) {
                ll_no_network.setVisibility(View.VISIBLE);
                if (listType == 3) {
                    view_root.setPadding(0, 0, 0, 0);
                }
            }
        }
        if (getActivity() != null && mRefreshLayout != null && !getActivity().isFinishing()) {
            mRefreshLayout.finishRefresh(1000);
        }
    }


    @Override
    public void showVideoList(VideoListBean videoBean) {
        // Any success clears a pending retry, so the next load-more advances normally.
        loadMoreFailed = false;
        if (getActivity() != null && mRefreshLayout != null && !getActivity().isFinishing()) {
            mRefreshLayout.finishRefresh(1000);
        }
        if (getActivity() != null && ll_no_network != null && !getActivity().isFinishing()) {
            ll_no_network.setVisibility(View.GONE);
            if (listType == 3) {
                int h = StatusBarUtils.getStatusBarHeight();
                view_root.setPadding(0, h, 0, 0);
            }

            // On page 0, a header that was already shown is dropped on a refresh, while one stored
            // before the first load is placed back at index 0.
            if (pageNumber == 0) {
                if (adapterData.size() > 0 && headerVideo != null) {
                    headerVideo = null;
                }
                videoList.clear();
                adapterData.clear();
                if (headerVideo != null) {
                    videoList.add(headerVideo);
                    adapterData.add(headerVideo);
                }
            }
            // Both lists get the new rows, but VideoListMerger then works on adapterData alone, so
            // videoList stays a plain list of videos.
            videoList.addAll(videoBean.data.getRows());
            adapterData.addAll(videoBean.data.getRows());

            VideoListMerger.merge(adapterData, videoBean.data.getRows(), firstPage, frequency);
            adapter.notifyDataSetChanged();
            if (pageNumber == 0) {
                recyclerView.scrollToPosition(0);
            }
            // The guide is only attempted while this page is the visible one, so a preloaded tab
            // does not use up the one-time flag.
            if (videoList != null && videoList.size() > 0) {
                if (getUserVisibleHint()) {
                    showNoviceGuide();
                }
            }
        }
    }

    /**
     * Finds the first row in videoList with the clicked number, opens details at that index with
     * the current page, and logs a click tagged by type: 1 as hot, 2 as newest, 4 or 5 as
     * else_cate, and 3 through the small-video event.
     */
    @Override
    public void onVideoClick(String videoId) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.DataBean.RowsBean videoBean = videoList.get(i);
            if (videoId.equals(videoBean.getVideoNumber())) {
                VideoDetailsActivity.start(mContext, videoList, i, pageNumber, listType);
                if (listType == 1) {
                    EventStatistics.videoClick(videoBean.getVideoType() + "", videoBean.getVideoNumber(), videoBean.getTitle(), videoBean.getCategoryNumber(), "hot");
                }
                if (listType == 2) {
                    EventStatistics.videoClick(videoBean.getVideoType() + "", videoBean.getVideoNumber(), videoBean.getTitle(), videoBean.getCategoryNumber(), "newest");
                }
                if (listType == 4 || listType == 5) {
                    EventStatistics.videoClick(videoBean.getVideoType() + "", videoBean.getVideoNumber(), videoBean.getTitle(), videoBean.getCategoryNumber(), "else_cate");
                }

                if (listType == 3) {
                    EventStatistics.smallVideoClick(videoBean.getVideoType() + "", videoBean.getVideoNumber(), videoBean.getTitle(), videoBean.getCategoryNumber(), "else_cate");
                }
                break;
            }
        }
    }

    /**
     * If videos are already shown, the header is prepended to both lists at once; otherwise it
     * waits in headerVideo for showVideoList.
     */
    @Override
    public void insertHeaderVideo(VideoListBean.DataBean.RowsBean headerVideo) {
        this.headerVideo = headerVideo;
        if (videoList.size() > 0) {
            videoList.add(0, headerVideo);
            adapterData.add(0, headerVideo);
            adapter.notifyDataSetChanged();
        }
    }

    // 同步视频的点赞、转发、收藏和播放数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(VideoListBean.DataBean.RowsBean videoBean) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.DataBean.RowsBean mDataBean = videoList.get(i);
            if (videoBean.getVideoNumber().equals(mDataBean.getVideoNumber())) {
                mDataBean.setLikeState(videoBean.isLikeState());
                mDataBean.setForwardNumber(videoBean.getForwardNumber());
                mDataBean.setCollectionNumber(videoBean.getCollectionNumber());
                mDataBean.setView(videoBean.getView());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dblclickRefresh(TabClickEvent clickEvent) {
        if (clickEvent.tabName.equals("\u9996\u9875")) {
            if ((listType == 1 || listType == 2)) {
                if (getUserVisibleHint()) {
                    mRefreshLayout.autoRefresh();
                }
            }
        } else if (clickEvent.tabName.equals("\u5c0f\u89c6\u9891")) {
            if (listType == 3) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @OnClick(R.id.ll_no_network)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_network:
                // Retries the current pageNumber without resetting it, so a failed load-more is
                // retried as the same page.
                requestVideos();
                break;
        }
    }

    @OnClick(R.id.img_diy)
    public void onImageDiyClick(View view) {
        startActivity(new Intent(mContext, DIYShowListActivity.class));
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView so a destroyed view no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
