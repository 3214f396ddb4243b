/*
 * Binds SetShowMenuFragment's two option rows from the fragment's root view into llSetPhone and
 * llSetRing, and sends taps on either row to onViewClicked. Both raw views are also held privately
 * so unbind can detach their listeners after the fields are nulled; unbind works only once.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class SetShowMenuFragment_ViewBinding implements Unbinder {
  private SetShowMenuFragment target;

  private View oriRingtoneView;
  private View andRingtoneView;

  /**
   * source must hold both ll_set_video_ori_ringtone and ll_set_video_and_ringtone, or the lookup
   * throws and names the missing field.
   */
  @UiThread
  public SetShowMenuFragment_ViewBinding(final SetShowMenuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_set_video_ori_ringtone, "field 'llSetPhone' and method 'onViewClicked'");
    target.llSetPhone = Utils.castView(view, R.id.ll_set_video_ori_ringtone, "field 'llSetPhone'", LinearLayout.class);
    oriRingtoneView = view;
    // onViewClicked receives the tapped row, so it tells the two options apart by the view it is
    // given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_video_and_ringtone, "field 'llSetRing' and method 'onViewClicked'");
    target.llSetRing = Utils.castView(view, R.id.ll_set_video_and_ringtone, "field 'llSetRing'", LinearLayout.class);
    andRingtoneView = view;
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
    SetShowMenuFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSetPhone = null;
    target.llSetRing = null;

    oriRingtoneView.setOnClickListener(null);
    oriRingtoneView = null;
    andRingtoneView.setOnClickListener(null);
    andRingtoneView = null;
  }
}
