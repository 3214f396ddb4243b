/*
 * Binds the views of ShowCallSetActivity's layout to its fields and routes their clicks to its
 * onViewClicked method. The constructor looks up each view by id under a root view, assigns the
 * back text and the three switches to the activity, and attaches debounced click listeners to the
 * back text and three layout rows. The clicked views are kept here so that unbind can detach their
 * listeners and clear the activity's fields; it may be called only once.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;

public class ShowCallSetActivity_ViewBinding implements Unbinder {
    private ShowCallSetActivity target;

    /**
     * Kept only so unbind can remove the click listeners these views were given.
     */
    private View viewBackTv;
    private View viewFlashLayout;
    private View viewCallShowLayout;
    private View viewChangePageLayout;

    @UiThread
    public ShowCallSetActivity_ViewBinding(ShowCallSetActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowCallSetActivity_ViewBinding(final ShowCallSetActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception thrown when no view with this id exists.
        view = Utils.findRequiredView(source, R.id.backTV, "field 'mBackTv' and method 'onViewClicked'");
        target.mBackTv = Utils.castView(view, R.id.backTV, "field 'mBackTv'", TextView.class);
        viewBackTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three switches are bound as fields only and get no click listener here.
        target.mLlShowOpen = Utils.findRequiredViewAsType(source, R.id.switchShow, "field 'mLlShowOpen'", SwitchButton.class);
        target.mLlFlashOpen = Utils.findRequiredViewAsType(source, R.id.switchFlash, "field 'mLlFlashOpen'", SwitchButton.class);
        target.mLlChangeCallPage = Utils.findRequiredViewAsType(source, R.id.switchChangePage, "field 'mLlChangeCallPage'", SwitchButton.class);
        // The row layouts are not stored on the activity; each shares the same onViewClicked
        // handler, which must tell them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.call_show_layout, "method 'onViewClicked'");
        viewCallShowLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flash_layout, "method 'onViewClicked'");
        viewFlashLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_page_layout, "method 'onViewClicked'");
        viewChangePageLayout = view;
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
        ShowCallSetActivity target = this.target;
        // Clearing target first makes any second unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackTv = null;
        target.mLlShowOpen = null;
        target.mLlFlashOpen = null;
        target.mLlChangeCallPage = null;

        // Removing the listeners drops their captured references to the activity.
        viewBackTv.setOnClickListener(null);
        viewBackTv = null;
        viewCallShowLayout.setOnClickListener(null);
        viewCallShowLayout = null;
        viewFlashLayout.setOnClickListener(null);
        viewFlashLayout = null;
        viewChangePageLayout.setOnClickListener(null);
        viewChangePageLayout = null;

    }
}
