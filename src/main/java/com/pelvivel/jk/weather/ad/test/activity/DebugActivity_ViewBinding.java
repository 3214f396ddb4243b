package com.pelvivel.jk.weather.ad.test.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

/**
 * Connects the switch field and the four click targets of DebugActivity. Every click is routed to
 * onViewClicked.
 */
public class DebugActivity_ViewBinding implements Unbinder {
  public DebugActivity activity;

  public View backView;

  public View adTestAllView;

  public View adRefreshView;

  public View changeApiView;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // Searches the whole decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.activity = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field in that
    // error.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'switchCompat'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener drops a second click within the same frame. onViewClicked
    // then applies its own FastClickUtils check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_test_all_tv, "method 'onViewClicked'");
    adTestAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_refresh_tv, "method 'onViewClicked'");
    adRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_api_tv, "method 'onViewClicked'");
    changeApiView = view;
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
    DebugActivity target = activity;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.switchCompat = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // activity through the anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    adTestAllView.setOnClickListener(null);
    adTestAllView = null;
    adRefreshView.setOnClickListener(null);
    adRefreshView = null;
    changeApiView.setOnClickListener(null);
    changeApiView = null;
  }
}
