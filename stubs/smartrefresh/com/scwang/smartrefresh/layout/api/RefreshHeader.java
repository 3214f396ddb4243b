// Stand-in for SmartRefreshLayout v1, which no registry serves: a pull-to-refresh layout that
// holds one content view (and an optional header above it), starts a refresh on a pull down or
// autoRefresh(), a load-more on a pull up at the bottom, and ends them on finishRefresh and
// finishLoadMore. Only the members the apps call; no XML attributes are read.
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while a refresh runs. */
public interface RefreshHeader {
    /** The refresh has started. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh has ended; returns how long, in ms, the header stays to show the outcome. */
    int onFinish(RefreshLayout layout, boolean success);
}
