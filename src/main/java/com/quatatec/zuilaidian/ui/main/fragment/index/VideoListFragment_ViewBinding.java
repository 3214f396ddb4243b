/*
 * Binds a VideoListFragment's views from a root view, wires two debounced click handlers, and
 * undoes both on unbind. The constructor looks up each view by id, fails if one is absent or of
 * the wrong type, stores it in the fragment's fields, and keeps the two clickable views so unbind
 * can detach their listeners. unbind may run only once.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  /**
   * Kept so unbind can still reach this view after the fragment's own field has been nulled.
   */
  private View viewNoNetwork;

  private View viewImgDiy;

  @UiThread
  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", RelativeLayout.class);
    // One lookup serves both as the field and as the click target, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    viewNoNetwork = view;
    // The debouncing listener collapses rapid repeated taps into a single forwarded call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_diy, "field 'img_diy' and method 'onImageDiyClick'");
    target.img_diy = Utils.castView(view, R.id.img_diy, "field 'img_diy'", ImageView.class);
    viewImgDiy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageDiyClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.view_root = null;
    target.ll_no_network = null;
    target.img_diy = null;

    // Clearing listeners drops the anonymous handlers, which capture the fragment, so these views
    // no longer keep it reachable.
    viewNoNetwork.setOnClickListener(null);
    viewNoNetwork = null;
    viewImgDiy.setOnClickListener(null);
    viewImgDiy = null;
  }
}
