/*
 * Fills ADDetailTestActivity's three view fields from a root view and empties them on unbind;
 * unbind may run only once per binding.
 */
package com.pelvivel.jk.weather.ad.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

/**
 * Sets the result text, the ad container and the config toggle of the ad position detail.
 */
public class ADDetailTestActivity_ViewBinding implements Unbinder {
  public ADDetailTestActivity target;

  @UiThread
  public ADDetailTestActivity_ViewBinding(ADDetailTestActivity target) {
    // The decor view as root covers everything the activity's content view inflated, so the
    // content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADDetailTestActivity_ViewBinding(ADDetailTestActivity target, View source) {
    this.target = target;

    target.adInfoTv = Utils.findRequiredViewAsType(source, R.id.ad_info_tv, "field 'adInfoTv'", TextView.class);
    target.adContentFlt = Utils.findRequiredViewAsType(source, R.id.ad_content_flt, "field 'adContentFlt'", FrameLayout.class);
    // R.id.button must resolve to a Button; another view type under that id throws at bind time.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADDetailTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference marks the binding as spent and stops it from holding the activity.
    this.target = null;

    target.adInfoTv = null;
    target.adContentFlt = null;
    target.button = null;
  }
}
