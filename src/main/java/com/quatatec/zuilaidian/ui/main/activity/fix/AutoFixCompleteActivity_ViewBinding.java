/*
 * Connects an AutoFixCompleteActivity to the views in its layout, fills its view fields, and
 * clears them again when unbinding. The constructor looks up each required view by id under a root
 * view and assigns it to the activity. It sends taps on the close icon and the four share labels
 * to the activity's single onViewClicked method. unbind() nulls the activity's view fields, then
 * removes the listeners through its own saved view references.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class AutoFixCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind() sets it to null, so it also marks whether
   * unbinding has already happened.
   */
  private AutoFixCompleteActivity target;

  /**
   * These five clickable views are kept here as well as in the activity, so unbind() can still
   * detach their listeners after the activity's fields are nulled.
   */
  private View ivCloseView;
  private View wechatView;
  private View circleView;
  private View qqView;
  private View zoneView;

  @UiThread
  public AutoFixCompleteActivity_ViewBinding(AutoFixCompleteActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoFixCompleteActivity_ViewBinding(final AutoFixCompleteActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is not found, and the description text goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // All five listeners call the same onViewClicked, so that method must tell the views apart by
    // the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views only get their fields set; they get no click listener.
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.ivHintIcon, "field 'ivHintIcon'", ImageView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tvHintTitle, "field 'tvHintTitle'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tvClick, "field 'tvClick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'wechatTv' and method 'onViewClicked'");
    target.wechatTv = Utils.castView(view, R.id.wechat_tv, "field 'wechatTv'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_tv, "field 'circleTv' and method 'onViewClicked'");
    target.circleTv = Utils.castView(view, R.id.circle_tv, "field 'circleTv'", TextView.class);
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_tv, "field 'qqTv' and method 'onViewClicked'");
    target.qqTv = Utils.castView(view, R.id.qq_tv, "field 'qqTv'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zone_tv, "field 'zoneTv' and method 'onViewClicked'");
    target.zoneTv = Utils.castView(view, R.id.zone_tv, "field 'zoneTv'", TextView.class);
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoFixCompleteActivity target = this.target;
    // A second unbind() call throws instead of acting on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHintIcon = null;
    target.tvHintTitle = null;
    target.tvClick = null;
    target.wechatTv = null;
    target.circleTv = null;
    target.qqTv = null;
    target.zoneTv = null;
    target.clTitle = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
  }
}
