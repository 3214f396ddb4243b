/*
 * Paged two-column grid of videos for one tag or category. start packs the number, name and list
 * type into the intent; initView reads them back, loads the ad spacing from AppDictionaryData,
 * wires pull-to-refresh and load-more, and requests page 1. The presenter answers through
 * onVideoListLoaded or showNetError. Two lists are kept: videos holds only the rows, for click
 * lookup and handoff to the detail screen, while listItems feeds the adapter and also receives the
 * ads inserted by VideoListMerger. EventBus row events keep like, forward, collection and view
 * counts in step with changes made elsewhere.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.utils.ContextUtil;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView2;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListAdapter2;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenter;
import com.quatatec.zuilaidian.utils.ClickHelper;
import com.quatatec.zuilaidian.utils.EventStatistics;
import com.quatatec.zuilaidian.utils.VideoListMerger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主题列表
 */
public class VideoCategoryListActivity extends BaseActivity<VideoListPresenter> implements VideoListView2 {


    /**
     * One-based; a response arriving while page is 1 replaces both lists instead of appending.
     */
    public int page = 1;
    public int pageSize = 20;

    boolean isRefresh = true;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    private VideoListAdapter2 adapter;
    private List<Object> listItems;
    /**
     * Holds rows only, so its indices can differ from listItems once ads are inserted; clicks and
     * the detail screen use these indices.
     */
    private List<VideoListBean.DataBean.RowsBean> videos = new ArrayList<>();
    private String categoryNumber;   //主题的id号
    private String categoryName;   //主题名称
    /**
     * 4 requests tag videos and 5 requests category videos. Any other value, including the default
     * 1, makes loadVideos request nothing.
     */
    private int listType;   //列表类型
    /**
     * Set to adConfig.first minus one; for example, a configured 3 is stored as 2 and passed with
     * frequency to insertAds.
     */
    public int firstPage;//开头广告
    public int frequency;//间隔页数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_tags_list;
    }

   public static void start(Context context, String categoryNumber, String categoryName,int listType) {
        Intent intent = new Intent(context, VideoCategoryListActivity.class);
        intent.putExtra("categoryNumber", categoryNumber);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("listType", listType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy so updateVideoData stops receiving events
        // after the screen is gone.
        EventBus.getDefault().register(this);
        categoryNumber = getIntent().getStringExtra("categoryNumber");
        categoryName = getIntent().getStringExtra("categoryName");
        listType = getIntent().getIntExtra("listType",1);
        listItems = new ArrayList<>();
        // adConfig is dereferenced directly, so the dictionary data must already be present when
        // this screen opens.
        firstPage = AppDictionaryData.getInstance().adConfig.first -1;
        frequency = AppDictionaryData.getInstance().adConfig.frequency;
        tvLabel.setText(categoryName);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(ContextUtil.getContext(), 2, GridLayoutManager.VERTICAL, false);
        //设置RecyclerView 布局
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new VideoListAdapter2(listItems, mContext, this);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            onRefresh(refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        loadVideos();
    }

    @Override
    public void onVideoListLoaded(VideoListBean bean) {
        ll_no_network.setVisibility(View.GONE);
        // Later pages append to both lists, so the adapter keeps the earlier rows and their ads.
        if (page == 1) {
            //重新请求，清除原有数据
            videos.clear();
            listItems.clear();
        }
        videos.addAll(bean.data.getRows());
        listItems.addAll(bean.data.getRows());
        // Runs after the new rows are appended, receiving the full adapter list, just this page's
        // rows and the ad offset and interval.
        VideoListMerger.insertAds(listItems,bean.data.getRows(), firstPage, frequency);
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation after a 1000 ms delay; it is also called after
        // load-more responses, where no refresh is running.
        mRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onVideoChanged(VideoListBean.DataBean.RowsBean bean) {

    }

    /**
     * 下拉刷新
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * The load-more indicator is told to finish before the request is sent, and page is advanced
     * before loading. showNetError does not step page back.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        mRefreshLayout.finishLoadMore(1000);
        page++;
        isRefresh = false;
        loadVideos();
    }

    public void refreshData() {
        // Guards calls made before the views are bound or the presenter injected.
        if (mRefreshLayout == null || mPresenter == null) {
            return;
        }

        // A second refresh within 1500 ms only closes the refresh animation and sends no request.
        if (ClickHelper.isFastClick(1500)) {
            mRefreshLayout.finishRefresh(1000);
            return;
        }
        page = 1;
        isRefresh = true;
        loadVideos();
    }

    private void loadVideos() {
        if (listType == 4){
            mPresenter.requestTagVideos(categoryNumber, page, pageSize);
        }else if (listType == 5){
            mPresenter.requestCategoryVideos(categoryNumber, page, pageSize);

        }

    }

    @Override
    public void onVideoClick(String video) {
        // Looks the clicked number up in videos, not listItems, so the index passed with the row
        // list, page and listType is not shifted by ads.
        for (int i = 0; i < videos.size(); i++) {
            VideoListBean.DataBean.RowsBean bean = videos.get(i);
            if (video.equals(bean.getVideoNumber())) {
                VideoDetailsActivity.start(mContext, videos, i, page,listType);
                EventStatistics.onVideoClick(bean.getVideoType()+"",bean.getVideoNumber(),bean.getTitle(),bean.getCategoryNumber(),bean.getCategoryNumber());
                //剧集列表点击统计
                EventStatistics.onCategoryVideoClick(categoryNumber,categoryName);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(VideoListBean.DataBean.RowsBean event) {
        // Runs on the main thread. Copies like state, forward, collection and view counts onto the
        // first row with the same video number, then redraws the whole grid; events for unknown
        // numbers are ignored.
        for (int i = 0; i < videos.size(); i++) {
            VideoListBean.DataBean.RowsBean data = videos.get(i);
            if (event.getVideoNumber().equals(data.getVideoNumber())) {
                //点赞状态变显示节数就行了
                data.setLikeState(event.isLikeState());
                //转发数变了
                data.setForwardNumber(event.getForwardNumber());
                //收藏数变了
                data.setCollectionNumber(event.getCollectionNumber());
                //播放数变了
                data.setView(event.getView());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showNetError() {
        // Shows the no-network panel; tapping it runs loadVideos again for the current page value.
        if (ll_no_network != null) {
            ll_no_network.setVisibility(View.VISIBLE);
        }
        mRefreshLayout.finishRefresh(1000);
    }

    @OnClick({R.id.ll_no_network, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                EventStatistics.onCategoryBack(categoryNumber,categoryName);
                finish();
                break;
            case R.id.ll_no_network:
                loadVideos();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
