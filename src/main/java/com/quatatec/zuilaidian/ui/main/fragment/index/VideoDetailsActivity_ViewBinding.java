/*
 * Connects VideoDetailsActivity's list, voice toggle, no-network panel and back button to the
 * layout, and routes the three clickable views to onViewClicked through debouncing listeners.
 * unbind nulls the injected fields, removes the listeners and throws if called twice.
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

import com.quatatec.zuilaidian.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  private View viewCloseVoice;
  private View viewNoNetwork;
  private View viewBack;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // With an activity only, the window's decor view is the root, so ids are looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discoveryList, "field 'recyclerView'", RecyclerView.class);
    // This view is both a field and a click target. findRequiredView fails if the id is missing,
    // and castView then checks that it is a RelativeLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.rl_close_voice, "field 'rlCloseVoice' and method 'onViewClicked'");
    target.rlCloseVoice = Utils.castView(view, R.id.rl_close_voice, "field 'rlCloseVoice'", RelativeLayout.class);
    viewCloseVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCloseVoice = Utils.findRequiredViewAsType(source, R.id.img_close_voice, "field 'imgCloseVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    viewNoNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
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
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The injected fields are nulled so the activity no longer holds the views after unbind.
    target.recyclerView = null;
    target.rlCloseVoice = null;
    target.imgCloseVoice = null;
    target.ll_no_network = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    viewCloseVoice.setOnClickListener(null);
    viewCloseVoice = null;
    viewNoNetwork.setOnClickListener(null);
    viewNoNetwork = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
