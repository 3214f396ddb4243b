// Stand-in for SmartRefreshLayout v1, which no registry serves: a pull-to-refresh layout that
// holds one content view (and an optional header above it), starts a refresh on a pull down or
// autoRefresh(), a load-more on a pull up at the bottom, and ends them on finishRefresh and
// finishLoadMore. Only the members the apps call; no XML attributes are read.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(int delayed);

    boolean autoRefresh();
}
