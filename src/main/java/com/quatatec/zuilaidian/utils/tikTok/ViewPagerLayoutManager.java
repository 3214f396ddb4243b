/*
 * A LinearLayoutManager with a PagerSnapHelper, so each scroll settles on exactly one page. While
 * the RecyclerView is attached, child attach and detach events are reported as first layout and
 * page release. When scrolling stops, the snapped page is reported as selected. drift keeps the
 * last scroll delta, so a released page can be tagged with the direction of travel. Each callback
 * is skipped while no listener is set.
 */
package com.quatatec.zuilaidian.utils.tikTok;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that moves one full page at a time, and tells its listener which page shows.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageChangeListener listener;
    /**
     * The last dy or dx handed to a scroll. A positive value moves toward later items, and 0
     * before any scroll.
     */
    private int drift;
    private final RecyclerView.OnChildAttachStateChangeListener childListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View child) {
            // The child count is 1 just after the first child attaches to an empty list. That
            // marks the first layout.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View child) {
            if (listener != null) {
                // A drift of 0 or more counts as moving forward. So a release before any scroll,
                // with drift 0, reports isNext true.
                listener.onPageRelease(drift >= 0, getPosition(child));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Snapping starts once the manager is attached to a RecyclerView.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Stops release and first-layout reports for a list that has left the window. The snap
        // helper stays attached.
        view.removeOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only IDLE is handled, after the snap has settled, so no page is reported mid-fling.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View page = snapHelper.findSnapView(this);
            if (page != null) {
                int position = getPosition(page);
                // With 5 items, settling on position 4 gives isBottom true, because 4 equals 5 -
                // 1.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before the scroll runs, so children detached during this scroll already see its
        // direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
