/*
 * Binds the activity's view fields by id from a root view and routes the sticky view's clicks to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener. The
 * one-argument constructor uses the window's decor view as root. Each lookup is required, so a
 * missing id fails at bind time. A second unbind throws because the target is already cleared.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.widget.WrapRecyclerView;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

public class ConstactsSettingActivity_ViewBinding implements Unbinder {
  private ConstactsSettingActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are nulled.
   */
  private View stickyView;

  @UiThread
  public ConstactsSettingActivity_ViewBinding(ConstactsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstactsSettingActivity_ViewBinding(final ConstactsSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titBar = Utils.findRequiredViewAsType(source, R.id.titBar, "field 'titBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_rv, "field 'mRecyclerView'", WrapRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    // Looked up once, then both cast into the field and given the listener; the description names
    // both uses for error messages.
    view = Utils.findRequiredView(source, R.id.sticky, "field 'sticky' and method 'onViewClicked'");
    target.sticky = Utils.castView(view, R.id.sticky, "field 'sticky'", TextView.class);
    stickyView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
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
    ConstactsSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.titBar = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mErrorTv = null;
    target.sticky = null;

    stickyView.setOnClickListener(null);
    stickyView = null;
  }
}
