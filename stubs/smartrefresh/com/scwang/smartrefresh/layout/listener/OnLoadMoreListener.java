// Stand-in for SmartRefreshLayout v1, which no registry serves: a pull-to-refresh layout that
// holds one content view (and an optional header above it), starts a refresh on a pull down or
// autoRefresh(), a load-more on a pull up at the bottom, and ends them on finishRefresh and
// finishLoadMore. Only the members the apps call; no XML attributes are read.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
