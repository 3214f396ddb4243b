/*
 * ButterKnife binding for CleanCachMenuFragment. The constructor looks up the cache item and
 * cancel item views in the source view and sends clicks on both to the fragment's single
 * onViewClicked method, which tells them apart by the view it receives. The views are kept in
 * fields so that unbind can detach their listeners later. unbind may run only once per binding.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class CleanCachMenuFragment_ViewBinding implements Unbinder {
  private CleanCachMenuFragment target;

  private View cacheItemView;
  private View cancelItemView;

  @UiThread
  public CleanCachMenuFragment_ViewBinding(final CleanCachMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tvCacheItem, "method 'onViewClicked'");
    cacheItemView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancleItem, "method 'onViewClicked'");
    cancelItemView = view;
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
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from keeping the fragment reachable after unbinding.
    cacheItemView.setOnClickListener(null);
    cacheItemView = null;
    cancelItemView.setOnClickListener(null);
    cancelItemView = null;
  }
}
