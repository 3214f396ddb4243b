/*
 * ButterKnife binding for ShortVedioFragment. The constructor finds four required views by id in
 * the source view and stores them in the fragment's fields, throwing if any is missing or of the
 * wrong type. It also routes clicks on the no-network panel to onViewClicked. unbind nulls those
 * fields and detaches the click listener; a second unbind throws.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class ShortVedioFragment_ViewBinding implements Unbinder {
  private ShortVedioFragment target;

  /**
   * The panel view is kept here so that unbind can remove its click listener after the fragment
   * field is cleared.
   */
  private View noNetworkView;

  @UiThread
  public ShortVedioFragment_ViewBinding(final ShortVedioFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", RelativeLayout.class);
    // The panel is looked up as a plain View first, because the same view is both a field and a
    // click source; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    noNetworkView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the panel sends only
    // one retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVedioFragment target = this.target;
    // A null target means unbind already ran, so repeated calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.view_root = null;
    target.ll_no_network = null;

    // Removing the listener stops the panel from calling back into a fragment whose views have
    // been cleared.
    noNetworkView.setOnClickListener(null);
    noNetworkView = null;
  }
}
