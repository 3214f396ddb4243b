/*
 * Finds DiscoveryFragment's list, no-network panel, close-voice row and its icon in the fragment's
 * root view, and routes taps on the panel and the close-voice row to onViewClicked. There is only
 * the two-argument constructor, so the caller supplies the inflated view. unbind nulls four fields
 * and removes both listeners, and may run only once.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quatatec.zuilaidian.R;

/**
 * Binds DiscoveryFragment's views and click handler, as ButterKnife's processor would; unbind clears them.
 */
public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  private View view_rl_close_voice;

  private View view_ll_no_network;

  /**
   * source must be the fragment's inflated layout; a lookup throws if any of the four ids is
   * missing.
   */
  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discoveryList, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    view_ll_no_network = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close_voice, "field 'rlCloseVoice' and method 'onViewClicked'");
    target.rlCloseVoice = Utils.castView(view, R.id.rl_close_voice, "field 'rlCloseVoice'", RelativeLayout.class);
    // The row view is kept privately because unbind clears rlCloseVoice before its listener is
    // removed.
    view_rl_close_voice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCloseVoice = Utils.findRequiredViewAsType(source, R.id.img_close_voice, "field 'imgCloseVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // Throws on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_network = null;
    target.rlCloseVoice = null;
    target.imgCloseVoice = null;

    // Removing the listeners drops the references to the fragment that the views hold through the
    // anonymous classes.
    view_rl_close_voice.setOnClickListener(null);
    view_rl_close_voice = null;
    view_ll_no_network.setOnClickListener(null);
    view_ll_no_network = null;
  }
}
