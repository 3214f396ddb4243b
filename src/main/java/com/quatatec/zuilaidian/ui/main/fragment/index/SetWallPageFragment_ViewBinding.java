/*
 * Connects the two mode options in the wallpaper dialog layout to
 * SetWallPageFragment.onViewClicked and disconnects them on unbind. The constructor looks up each
 * view by id, failing if it is absent, and installs a debouncing click listener that forwards the
 * tapped view. unbind removes both listeners and references.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class SetWallPageFragment_ViewBinding implements Unbinder {
  private SetWallPageFragment target;

  /**
   * The views are kept only so unbind can remove their listeners; the fragment gets no field for
   * them.
   */
  private View viewModelUnsound;
  private View viewModelSound;

  @UiThread
  public SetWallPageFragment_ViewBinding(final SetWallPageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_model_unsound, "method 'onViewClicked'");
    viewModelUnsound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_model_sound, "method 'onViewClicked'");
    viewModelSound = view;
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
    // A nulled target marks the bindings as cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewModelUnsound.setOnClickListener(null);
    viewModelUnsound = null;
    viewModelSound.setOnClickListener(null);
    viewModelSound = null;
  }
}
