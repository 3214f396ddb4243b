/*
 * The source view is searched for three required views, which are stored into LoginActivity's
 * fields. Each click goes to onViewClicked through ButterKnife's DebouncingOnClickListener, which
 * drops clicks that arrive in quick succession. unbind undoes all of this once, clearing the
 * fields and listeners; a second call throws.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

/**
 * Wires LoginActivity's views and routes their clicks to onViewClicked, as ButterKnife's compiler
 * would.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks bindings that are already cleared.
     */
    private LoginActivity target;

    /**
     * The views are kept here so unbind can remove their listeners after the target's fields are
     * cleared.
     */
    private View viewBack;
    private View viewWx;
    private View viewQq;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the source, so the search covers the whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is missing, and the quoted
        // description goes into that message.
        view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView.
        target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
        viewBack = view;
        // The listener holds the target, so this click stays wired to this activity until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWX, "field 'mLlWX' and method 'onViewClicked'");
        target.mLlWX = Utils.castView(view, R.id.llWX, "field 'mLlWX'", LinearLayout.class);
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llQQ, "field 'mLlQQ' and method 'onViewClicked'");
        target.mLlQQ = Utils.castView(view, R.id.llQQ, "field 'mLlQQ'", LinearLayout.class);
        viewQq = view;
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
        LoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the bindings count as released from here on.
        this.target = null;

        target.backImg = null;
        target.mLlWX = null;
        target.mLlQQ = null;

        // Removing the listeners drops the views' references to the activity that each listener
        // captured.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
