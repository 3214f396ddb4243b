/*
 * ButterKnife binding for ColorRingFragment. The constructor looks up four required views by id,
 * checks each one's type, and stores it in the fragment's matching field. unbind sets those fields
 * back to null and drops the fragment reference. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class ColorRingFragment_ViewBinding implements Unbinder {
  private ColorRingFragment target;

  @UiThread
  public ColorRingFragment_ViewBinding(ColorRingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not the requested class, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingPageLy = Utils.findRequiredViewAsType(source, R.id.loading_page_ly, "field 'loadingPageLy'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so that this.target can be cleared before the fields
    // are nulled.
    ColorRingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingPageLy = null;
    target.mRefreshLayout = null;
    target.ll_no_network = null;
  }
}
