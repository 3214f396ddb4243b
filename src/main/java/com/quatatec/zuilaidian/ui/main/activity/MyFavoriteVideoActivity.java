/*
 * Shows the signed-in user's favorite videos in a three-column grid with pull-to-refresh and
 * load-more paging. Refresh and onResume go through reloadFirstPage, which resets to page 1;
 * load-more increments pageIndex. Both then call requestVideos, and the presenter answers with
 * showVideoList or netError. pageIndex and isFirstPage are shared between the request side and the
 * two answers, so a failed later page can be rolled back. Like-state events from EventBus drop
 * videos that are no longer liked.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.adapter.VideoGridAdapter;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.FavoriteVideoView;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.presenter.FavoriteVideoPresenter;
import com.quatatec.zuilaidian.utils.ClickHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoriteVideoActivity extends BaseActivity<FavoriteVideoPresenter> implements FavoriteVideoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    @BindView(R.id.ll_no_favorite)
    LinearLayout ll_no_favorite;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.view_root)
    RelativeLayout view_root;

    /**
     * pageIndex is 1-based; isFirstPage records whether the pending request is a first-page
     * reload, which netError uses to decide on rollback.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    boolean isFirstPage = true;
    private List<VideoListBean.DataBean.RowsBean> videoList = new ArrayList<>();

    private VideoGridAdapter videoAdapter;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Three columns in a vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        videoAdapter = new VideoGridAdapter(videoList, mContext, this);
        recyclerView.setAdapter(videoAdapter);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> onRefreshAction(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> onLoadMoreAction(refreshLayout));
    }

    private void onRefreshAction(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    private void onLoadMoreAction(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The footer is told to close after 1000 ms before the request is sent, so it closes
        // whether or not a response arrives.
        mRefreshLayout.finishLoadMore(1000);
        // Example: going from page 1 asks for page 2; if that request fails, netError puts
        // pageIndex back to 1.
        pageIndex += 1;
        isFirstPage = false;
        requestVideos();
    }

    public void reloadFirstPage() {
        // Returns early when the view or presenter is not set yet, since onResume calls this.
        if (mRefreshLayout == null || mPresenter == null) {
            return;
        }
        // When ClickHelper reports a call within 1500 ms, the refresh indicator is closed and no
        // request is sent.
        if (ClickHelper.isFastClick(1500)) {
            mRefreshLayout.finishRefresh(1000);
            return;
        }
        pageIndex = 1;
        isFirstPage = true;
        requestVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(VideoListBean.DataBean.RowsBean eventData) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.DataBean.RowsBean rowsBean = videoList.get(i);
            if (!eventData.getVideoNumber().equals(rowsBean.getVideoNumber())) {
                continue;
            }
            if (!eventData.isLikeState()) {
                videoList.remove(rowsBean);
            }
            videoAdapter.notifyDataSetChanged();
            break;
        }
    }

    private void requestVideos() {
        mPresenter.getFavoriteVideos(pageIndex, pageSize);
    }

    @Override
    public void showVideoList(VideoListBean videoListBean) {
        ll_no_network.setVisibility(View.GONE);
        // Only a page-1 response decides the empty-state view and clears the old list; later pages
        // append.
        if (pageIndex == 1) {
            if (videoListBean.data.getRows().size() == 0) {
                ll_no_favorite.setVisibility(View.VISIBLE);
            } else {
                ll_no_favorite.setVisibility(View.GONE);
            }
            videoList.clear();
        }

        // Every row is marked liked, so updateVideoData can later remove exactly those that are
        // un-liked.
        for (int i = 0; i < videoListBean.data.getRows().size(); i++) {
            ((VideoListBean.DataBean.RowsBean) videoListBean.data.getRows().get(i)).setLikeState(true);
        }

        videoList.addAll(videoListBean.data.getRows());
        videoAdapter.notifyDataSetChanged();

        // Closes the refresh indicator after load-more responses as well.
        mRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onVideoClick(String videoNumber) {
        // The details screen gets the whole list, the clicked position and the current page.
        for (int i = 0; i < videoList.size(); i++) {
            if (videoNumber.equals(videoList.get(i).getVideoNumber())) {
                VideoDetailsActivity.start(mContext, videoList, i, pageIndex, 6);
                return;
            }
        }
    }

    @Override
    public void onLikeStateChanged(VideoListBean.DataBean.RowsBean likeState) {

    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void netError() {
        // Only a load-more failure is rolled back, so the next load-more asks for the same page
        // again; a page-1 failure keeps pageIndex at 1.
        if (!isFirstPage) {
            pageIndex -= 1;
        }
        // Skips the error view once the screen is finishing or its views are gone.
        if (!isFinishing() && ll_no_network != null) {
            ll_no_network.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh(1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only while the list is empty, which includes the first time the screen appears
        // and after every video has been removed.
        if (videoList.size() == 0) {
            reloadFirstPage();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite_video;
    }

    @OnClick({R.id.rl_back, R.id.ll_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_no_network:
                // Retry reuses the current pageIndex and skips the fast-click throttle in
                // reloadFirstPage.
                requestVideos();
                break;
        }
    }
}
