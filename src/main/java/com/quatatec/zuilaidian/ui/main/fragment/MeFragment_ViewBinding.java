/*
 * Connects MeFragment's annotated fields to views in an inflated layout and sends clicks on nine
 * views to onViewClicked. unbind reverses all of this. Each lookup requires its view to exist and
 * reports the quoted field and method description if it is missing. Each clickable view is also
 * kept in a private field, so unbind can remove its listener after the target's fields are
 * cleared.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind uses this to detect that the bindings are already
   * cleared.
   */
  private MeFragment target;

  /**
   * These hold their own references to the clickable views because the fragment's fields are
   * nulled before the listeners are removed.
   */
  private View constLayoutView;
  private View likeView;
  private View callShowView;
  private View fixToolView;
  private View commToolsView;
  private View discloseView;
  private View aboutView;
  private View clearView;
  private View logoutView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // constLayout and logout are declared as plain View, so no cast is needed here.
    view = Utils.findRequiredView(source, R.id.constLayout, "field 'constLayout' and method 'onViewClicked'");
    target.constLayout = view;
    constLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards the view to
    // onViewClicked, where the id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.mShowContractsTv = Utils.findRequiredViewAsType(source, R.id.show_contracts_tv, "field 'mShowContractsTv'", TextView.class);
    target.tvConstact = Utils.findRequiredViewAsType(source, R.id.tvConstact, "field 'tvConstact'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.tvShowOpen = Utils.findRequiredViewAsType(source, R.id.tvShowOpen, "field 'tvShowOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLike, "field 'llLike' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout, which matches the field type.
    target.llLike = Utils.castView(view, R.id.llLike, "field 'llLike'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCallShow, "field 'llCallShow' and method 'onViewClicked'");
    target.llCallShow = Utils.castView(view, R.id.llCallShow, "field 'llCallShow'", LinearLayout.class);
    callShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFixTool, "field 'llFixTool' and method 'onViewClicked'");
    target.llFixTool = Utils.castView(view, R.id.llFixTool, "field 'llFixTool'", LinearLayout.class);
    fixToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommTools, "field 'llCommTools' and method 'onViewClicked'");
    target.llCommTools = Utils.castView(view, R.id.llCommTools, "field 'llCommTools'", LinearLayout.class);
    commToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDisclose, "field 'llDisclose' and method 'onViewClicked'");
    target.llDisclose = Utils.castView(view, R.id.llDisclose, "field 'llDisclose'", LinearLayout.class);
    discloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.llClear, "field 'llClear'", LinearLayout.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = view;
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTVCacheSize is bound last, so it is ready before any refresh writes the formatted cache
    // size.
    target.mTVCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'mTVCacheSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constLayout = null;
    target.ivHeadImg = null;
    target.tvNickName = null;
    target.tvIntroduce = null;
    target.mShowContractsTv = null;
    target.tvConstact = null;
    target.tvLikeNum = null;
    target.tvShowOpen = null;
    target.llLike = null;
    target.llCallShow = null;
    target.llFixTool = null;
    target.llCommTools = null;
    target.llDisclose = null;
    target.llAbout = null;
    target.llClear = null;
    target.logout = null;
    target.mTVCacheSize = null;

    // Clearing the listeners stops them from keeping the fragment reachable through the views.
    constLayoutView.setOnClickListener(null);
    constLayoutView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    callShowView.setOnClickListener(null);
    callShowView = null;
    fixToolView.setOnClickListener(null);
    fixToolView = null;
    commToolsView.setOnClickListener(null);
    commToolsView = null;
    discloseView.setOnClickListener(null);
    discloseView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
