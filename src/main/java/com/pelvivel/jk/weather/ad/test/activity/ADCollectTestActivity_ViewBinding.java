/*
 * Ties ADCollectTestActivity's four view fields to the views under a root and clears them again.
 * Build the binding once the content view is set, and call unbind once when the views are no
 * longer used.
 */
package com.pelvivel.jk.weather.ad.test.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

/**
 * Sets the search box, search button, list and refresh button of the ad position list.
 */
public class ADCollectTestActivity_ViewBinding implements Unbinder {
  public ADCollectTestActivity target;

  @UiThread
  public ADCollectTestActivity_ViewBinding(ADCollectTestActivity target) {
    // Without a root, the whole window is searched from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADCollectTestActivity_ViewBinding(ADCollectTestActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the message names
    // the field.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshConfigureTv = Utils.findRequiredViewAsType(source, R.id.refresh_configure_tv, "field 'refreshConfigureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADCollectTestActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchTv = null;
    target.recyclerView = null;
    target.refreshConfigureTv = null;
  }
}
