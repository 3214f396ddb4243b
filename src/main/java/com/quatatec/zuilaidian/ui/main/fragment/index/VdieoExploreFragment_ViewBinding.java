/*
 * Fills VdieoExploreFragment.recyclerView by looking up its id in the given root view. The lookup
 * fails if the view is absent or is not a RecyclerView. unbind clears the field again.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class VdieoExploreFragment_ViewBinding implements Unbinder {
  private VdieoExploreFragment target;

  @UiThread
  public VdieoExploreFragment_ViewBinding(VdieoExploreFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be nulled first, which makes any second
    // call throw before touching the fragment.
    VdieoExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
