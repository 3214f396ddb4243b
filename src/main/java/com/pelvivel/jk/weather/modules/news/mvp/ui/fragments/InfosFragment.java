/*
 * Drives one news channel's list by asking the presenter for pages and feeding the replies into
 * YdInfoStreamAdapter. request sets loading and refreshing before calling the presenter.
 * getNewsList, insertAd and cancelLoading are the NewsContract.View methods through which replies
 * come back. Scrolling asks for the next page near the end of the list, but only after a first
 * page has arrived, while no request is running and while no empty page-down has been seen. After
 * each page is shown, loadADForSwitch is asked for that page's ads, which arrive through insertAd.
 */
package com.pelvivel.jk.weather.modules.news.mvp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.fragment.BaseFragment;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.view.ChildRecyclerView;
import com.pelvivel.jk.weather.modules.news.adapters.YdInfoStreamAdapter;
import com.pelvivel.jk.weather.modules.news.mvp.model.NewsModel;
import com.pelvivel.jk.weather.modules.news.mvp.presenter.NewsPresenter;
import com.pelvivel.jk.weather.news.bean.ResultBean;
import com.quatatec.adengine.bean.InfoStreamAd;

import java.net.SocketException;
import java.util.List;

import unnamed.NewsContract;
import unnamed.NewsScrollListener;

/**
 * One channel of the news card: the channel's stream, refreshed when it is made and when the card
 * asks (refreshData), the next page asked for near the end of the list; ads go to the slots the
 * presenter leaves in each page.
 */
public class InfosFragment extends BaseFragment<NewsPresenter> implements NewsContract.View {
    /**
     * Argument keys written by newInstance; the channel is read back in initView.
     */
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_PAGE_ID = "page_id";
    /** Rows of a full page: 10 entries and 3 ad slots. */
    private static final int PAGE_ROWS = 13;

    private ChildRecyclerView recyclerView;
    private YdInfoStreamAdapter adapter;
    private NewsScrollListener scrollListener;
    private String channel;
    /** Pages shown since the last refresh. */
    private int page;
    /**
     * True from request until cancelLoading, which stops further page-downs from being asked for
     * in the meantime.
     */
    private boolean loading;
    /** Whether the request under way is a refresh. */
    private boolean refreshing;
    /** Whether a page down found no more entries. */
    private boolean endReached;

    public static InfosFragment newInstance(String channel, String pageId) {
        InfosFragment fragment = new InfosFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL, channel);
        args.putString(KEY_PAGE_ID, pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The presenter is built here from the app component's repository manager, not injected.
        mPresenter = new NewsPresenter(new NewsModel(appComponent.repositoryManager()), this);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the first request, which sends the channel.
        channel = requireArguments().getString(KEY_CHANNEL);
        View view = inflater.inflate(R.layout.zx_fragment_infos, container, false);
        recyclerView = view.findViewById(R.id.info_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new YdInfoStreamAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
                // Scroll state is passed on to the card's listener when one has been set.
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(list, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // Example: with 13 rows (positions 0 to 12), the next page is asked for once row
                // 10 is the last visible, since 10 >= 13 - 3. loading then keeps later scroll
                // events from asking again until cancelLoading.
                if (!loading && !endReached && page > 0 && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    request(3);
                }
            }
        });
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first page is asked for as soon as the view exists.
        refreshData();
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    /** The channel's stream from its first page again. */
    public void refreshData() {
        request(1);
    }

    /** 1 refreshes, 3 asks for the next page (with the server's ad in it). */
    private void request(int pageDownOrRefresh) {
        // mPresenter is set in setupFragmentComponent; a request made before that is dropped.
        if (mPresenter == null) {
            return;
        }
        loading = true;
        // Stored here and read when the reply arrives, so getNewsList knows whether to replace the
        // rows or append to them.
        refreshing = pageDownOrRefresh == 1;
        try {
            // The current time goes out in whole seconds as text, e.g. 12345678 ms becomes
            // "12345".
            mPresenter.requestYdInfo(System.currentTimeMillis() / 1000 + "", pageDownOrRefresh, "", channel);
        } catch (SocketException e) {
            // A call that throws brings no reply, so loading is released here; otherwise
            // page-downs would stay blocked.
            loading = false;
        }
    }

    public ChildRecyclerView getChildRecyclerView() {
        return recyclerView;
    }

    public void setOnNewsScrollListener(NewsScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void getNewsList(String userId, List<ResultBean> list) {
        // A reply that arrives while no adapter exists is dropped.
        if (adapter == null) {
            return;
        }
        // Only an empty page-down marks the end. An empty refresh sets the flag back to false, so
        // paging works again after a refresh.
        endReached = !refreshing && list.isEmpty();
        if (endReached) {
            return;
        }
        // A refresh restarts at page 1 and each appended page adds one, e.g. a refresh followed by
        // two page-downs gives 3.
        page = refreshing ? 1 : page + 1;
        adapter.setData(list, refreshing);
        // After an empty refresh the rows are cleared and no ads are asked for.
        if (!list.isEmpty()) {
            mPresenter.loadADForSwitch(page, PAGE_ROWS, channel);
        }
    }

    @Override
    public void insertAd(InfoStreamAd ad) {
        if (adapter != null) {
            adapter.insertAd(ad);
        }
    }

    @Override
    public void closeAd(InfoStreamAd ad) {
        // Passing the closed ad to insertAd rebinds its slot row, since a row holding an ad still
        // counts as a slot.
        insertAd(ad);
    }

    @Override
    public void cancelLoading(boolean success) {
        // Released whether or not the request succeeded.
        loading = false;
    }
}
