/*
 * Shows a vertical list built from two requests made one after the other: the sort list first,
 * then the tags list once the sort list arrives. dataList holds items marked by type, with 1 for
 * the sort item at index 0, 2 for each tag group, and 3 for a trailing empty item. The adapter is
 * created only when the tags arrive and is then reused. Pull-to-refresh is the only paging, with
 * load-more off. EventBus, registered in initView and unregistered in onDestroyView, brings tab
 * re-taps and video count updates.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.ui.main.contract.VideoSortListView;
import com.quatatec.zuilaidian.ui.main.presenter.VideoSortPresenter;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.adapter.VideoSortAdapter;
import com.quatatec.zuilaidian.utils.ClickHelper;
import com.quatatec.zuilaidian.utils.event.TabClickEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:视频分类Fragment
 */
public class VideoSortListFragment extends BaseFragment<VideoSortPresenter> implements VideoSortListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    private VideoSortAdapter adapter;
    /**
     * Rebuilt on each successful load: index 0 is the sort item, then tag groups, then a type-3
     * item last.
     */
    private List<VideoSortBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setDelayTime(3000);
        // The whole list comes in one pass, so load-more is switched off.
        mRefreshLayout.setEnableLoadMore(false).setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A pull within 1500 ms of the last one, as judged by ClickHelper, only closes the
        // spinner.
        boolean isTure = ClickHelper.isFastClick(1500);
        if (isTure) {
            mRefreshLayout.finishRefresh(1000);
            return;
        }
        loadData();
    }


    @Override
    protected void loadData() {
        mPresenter.requestSortList();
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_video_sort;
    }

    @Override
    public void showError() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (ll_no_network != null) {
                ll_no_network.setVisibility(View.VISIBLE);
            }
            if (mRefreshLayout != null) {
                // Finishes the refresh marked as failed, with no delay.
                mRefreshLayout.finishRefresh(false);
            }
        }
    }


    @Override
    public void showSortList(VideoSortListBean bean) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (ll_no_network != null) {
                ll_no_network.setVisibility(View.GONE);
            }
            // Clearing first means a refresh replaces every item; on the first load the adapter is
            // still null, so no notify happens here.
            bean.setType(1);
            dataList.clear();
            dataList.add(bean);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Tags are only requested after the sort list succeeds, so showTagsList always appends
            // after the sort item.
            mPresenter.requestTagsList();
        }
    }

    @Override
    public void showTagsList(VideoTagsListBean bean) {
        // Example: two tag groups give [sort(1), tag(2), tag(2), footer(3)], a list of four items.
        for (int i = 0; i < bean.data.size(); i++) {
            VideoTagsListBean.DataBean data = bean.data.get(i);
            data.setType(2);
            dataList.add(data);
        }
        VideoSortBean sortData = new VideoSortBean();
        sortData.setType(3);
        dataList.add(sortData);
        // The adapter wraps dataList itself, so later loads only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new VideoSortAdapter(dataList, mContext);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh(1000);
        recyclerView.scrollToPosition(0);
    }

    @OnClick({R.id.ll_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_network:
                loadData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dblclickRefresh(TabClickEvent clickEvent) {
        // Refreshes only for the one matching tab name and only while this page is visible.
        if (clickEvent.tabName.equals("\u9996\u9875")) {
            if (getUserVisibleHint()) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(VideoListBean.DataBean.RowsBean videoBean) {
        // 列表尚未加载时无需同步
        if (adapter == null) {
            return;
        }
        // Starts at 1 to skip the sort item; the type-3 footer fails the instanceof check.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            if (dataList.get(i) instanceof VideoTagsListBean.DataBean) {
                VideoTagsListBean.DataBean dataBean = (VideoTagsListBean.DataBean) dataList.get(i);
                List<VideoListBean.DataBean.RowsBean> rowsBean = dataBean.getVideos();
                for (int j = 0; j < rowsBean.size(); j++) {
                    VideoListBean.DataBean.RowsBean mDataBean = rowsBean.get(j);
                    if (videoBean.getVideoNumber().equals(mDataBean.getVideoNumber())) {
                        mDataBean.setLikeState(videoBean.isLikeState());
                        mDataBean.setForwardNumber(videoBean.getForwardNumber());
                        mDataBean.setCollectionNumber(videoBean.getCollectionNumber());
                        mDataBean.setView(videoBean.getView());
                        adapter.notifyDataSetChanged();
                        // Leaves only the current group's inner loop; later tag groups are still
                        // scanned.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
