/*
 * Binds VideoSortListFragment's annotated fields to views found under the given root and routes
 * clicks on the no-network view to onViewClicked through a debouncing listener. The constructor
 * has to run before the fragment touches those fields. unbind nulls them and detaches the
 * listener, and a second call throws.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class VideoSortListFragment_ViewBinding implements Unbinder {
  private VideoSortListFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is cleared.
   */
  private View noNetworkView;

  @UiThread
  public VideoSortListFragment_ViewBinding(final VideoSortListFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks the id or holds another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    noNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSortListFragment target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.ll_no_network = null;

    noNetworkView.setOnClickListener(null);
    noNetworkView = null;
  }
}
