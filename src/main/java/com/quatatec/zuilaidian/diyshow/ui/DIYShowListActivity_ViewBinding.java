/*
 * Binds DIYShowListActivity's views. The constructor looks up the grid and the back button under
 * the given root view, casts them to their field types, and routes back-button clicks to
 * onBackClick through a debouncing listener. unbind clears those fields and the listener and may
 * be called once only.
 */
package com.quatatec.zuilaidian.diyshow.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class DIYShowListActivity_ViewBinding implements Unbinder {
  private DIYShowListActivity target;

  private View diyBackView;

  @UiThread
  public DIYShowListActivity_ViewBinding(DIYShowListActivity target) {
    // This form uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DIYShowListActivity_ViewBinding(final DIYShowListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.diy_back, "field 'diy_back' and method 'onBackClick'");
    target.diy_back = Utils.castView(view, R.id.diy_back, "field 'diy_back'", ImageView.class);
    // The back view is kept so unbind can detach its click listener.
    diyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DIYShowListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.diy_back = null;

    diyBackView.setOnClickListener(null);
    diyBackView = null;
  }
}
