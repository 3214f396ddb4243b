package com.pelvivel.jk.weather.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ExpandStateListener;

/**
 * The list of a city page's cards. Scrolling can be switched off from outside (EnableListener);
 * the news feed at the bottom folds (collapsed) while the list is scrolled into it.
 */
public class ParentRecyclerView extends RecyclerView {
    public interface EnableListener {
        boolean enableScroll();
    }

    private EnableListener enableListener;
    private ExpandStateListener changeListener;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setEnableListener(EnableListener listener) {
        this.enableListener = listener;
    }

    public void setChangeListener(ExpandStateListener listener) {
        this.changeListener = listener;
    }

    /** Whether the item at position is on screen now. */
    public boolean isVisibleItem(int position) {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        return position >= linear.findFirstVisibleItemPosition() && position <= linear.findLastVisibleItemPosition();
    }

    /** Back to the first card, with the feed unfolded. */
    public void reset() {
        scrollToPosition(0);
        if (changeListener != null) {
            changeListener.onStateChanged(ExpandStateListener.ExpandState.EXPANDED);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (enableListener != null && enableListener.enableScroll()) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (changeListener != null && state == SCROLL_STATE_IDLE) {
            changeListener.onStateChanged(canScrollVertically(-1)
                    ? ExpandStateListener.ExpandState.COLLAPSED : ExpandStateListener.ExpandState.EXPANDED);
        }
    }
}
