// Stand-in for SmartRefreshLayout v1, which no registry serves: a pull-to-refresh layout that
// holds one content view (and an optional header above it), starts a refresh on a pull down or
// autoRefresh(), a load-more on a pull up at the bottom, and ends them on finishRefresh and
// finishLoadMore. Only the members the apps call; no XML attributes are read.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The classic text header, in light text for dark screens. */
public class DarkClassicsHeader extends TextView implements RefreshHeader {
    private static final int FINISH_SHOW_MS = 500;

    public DarkClassicsHeader(Context context) {
        this(context, null);
    }

    public DarkClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFDDDDDD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("下拉可以刷新");
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
        return FINISH_SHOW_MS;
    }
}
