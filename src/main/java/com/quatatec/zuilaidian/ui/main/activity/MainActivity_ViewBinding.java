/*
 * Finds the bottom bar and frame layout in a MainActivity's view tree, assigns them to its fields,
 * and clears those fields on unbind.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // With no source view given, the whole window decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    this.activity = activity;

    // The quoted text names the field in the error raised when this view is absent or has another
    // type.
    activity.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    activity.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.activity;
    // A second unbind fails here because the activity reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mBottomBar = null;
    target.mFrameLayout = null;
  }
}
