package com.pelvivel.jk.weather.ad.test.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

/**
 * Wires the four environment buttons. No field is set on the activity, only click listeners.
 */
public class DebugApiSetActivity_ViewBinding implements Unbinder {
  public DebugApiSetActivity activity;

  public View devView;

  public View testView;

  public View preView;

  public View releaseView;

  @UiThread
  public DebugApiSetActivity_ViewBinding(DebugApiSetActivity target) {
    // Searches the whole decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugApiSetActivity_ViewBinding(final DebugApiSetActivity target, View source) {
    this.activity = target;

    View view;
    // Throws if the id is missing from the layout; the string names the target method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_dev, "method 'onViewClicked'");
    devView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onViewClicked'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'onViewClicked'");
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
    releaseView = view;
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
    DebugApiSetActivity target = activity;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Each listener is cleared before its view reference is dropped, which releases the captured
    // activity.
    devView.setOnClickListener(null);
    devView = null;
    testView.setOnClickListener(null);
    testView = null;
    preView.setOnClickListener(null);
    preView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
