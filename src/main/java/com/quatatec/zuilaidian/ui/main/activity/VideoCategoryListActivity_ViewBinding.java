/*
 * Finds VideoCategoryListActivity's refresh layout, label, list and no-network panel in a root
 * view, and sends taps on the no-network panel and on the back row to onViewClicked. Only the
 * no-network panel is also kept in an activity field; the back row is kept only here so that its
 * listener can be removed. When the decor view is used, construction must follow setContentView,
 * and unbind undoes everything once.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quatatec.zuilaidian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds VideoCategoryListActivity's views and click handler, as ButterKnife's processor would; unbind clears them.
 */
public class VideoCategoryListActivity_ViewBinding implements Unbinder {
  private VideoCategoryListActivity target;

  private View view_ll_no_network;

  private View view_rl_back;

  @UiThread
  public VideoCategoryListActivity_ViewBinding(VideoCategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCategoryListActivity_ViewBinding(final VideoCategoryListActivity target, View source) {
    this.target = target;

    // The local view is reused for each clickable lookup; the private fields keep each clickable
    // view for unbind.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The handler receives the tapped view, so a single onViewClicked serves both the panel and
    // the back row.
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    view_ll_no_network = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view_rl_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.tvLabel = null;
    target.recyclerView = null;
    target.ll_no_network = null;

    // The listeners are cleared so the views no longer hold the activity through the anonymous
    // classes.
    view_ll_no_network.setOnClickListener(null);
    view_ll_no_network = null;
    view_rl_back.setOnClickListener(null);
    view_rl_back = null;
  }
}
