/*
 * Connects a favorite-videos activity's fields to views from its layout using ButterKnife, and
 * wires two clickable views to the activity's onViewClicked handler. The constructor looks up each
 * required view by id and assigns it to the target. The two clickable views are kept here so that
 * unbind can later detach their listeners and null the target's fields. unbind must be called at
 * most once.
 */
package com.quatatec.zuilaidian.ui.main.activity;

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

public class MyFavoriteVideoActivity_ViewBinding implements Unbinder {
  private MyFavoriteVideoActivity target;

  private View noNetworkView;

  private View backView;

  @UiThread
  public MyFavoriteVideoActivity_ViewBinding(MyFavoriteVideoActivity target) {
    // Searching from the window's decor view lets every id anywhere in the activity's layout be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoriteVideoActivity_ViewBinding(final MyFavoriteVideoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", RelativeLayout.class);
    target.ll_no_favorite = Utils.findRequiredViewAsType(source, R.id.ll_no_favorite, "field 'll_no_favorite'", LinearLayout.class);
    // One lookup serves both the field cast and the click listener, and it is kept in
    // noNetworkView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    noNetworkView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // rl_back has no field on the target, so backView is the only reference kept for later
    // cleanup.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteVideoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.view_root = null;
    target.ll_no_favorite = null;
    target.ll_no_network = null;
    target.ll_title = null;

    // Both listeners capture target, so clearing them stops the views from referencing the
    // activity.
    noNetworkView.setOnClickListener(null);
    noNetworkView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
