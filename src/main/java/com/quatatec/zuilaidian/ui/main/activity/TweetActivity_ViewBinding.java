/*
 * Looks up TweetActivity's title bar and copy text view in a root view, stores them in the
 * activity's fields and routes taps on the copy view to onViewClicked. The one-argument
 * constructor uses the window's decor view as root, so it must run after the content view is set.
 * unbind clears the fields and the listener, and may run only once.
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
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

/**
 * Wires TweetActivity's title bar and copy button (to onViewClicked), as ButterKnife's compiler
 * would.
 */
public class TweetActivity_ViewBinding implements Unbinder {
    private TweetActivity target;

    private View viewCopy;

    @UiThread
    public TweetActivity_ViewBinding(TweetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TweetActivity_ViewBinding(final TweetActivity target, View source) {
        this.target = target;

        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        View view;
        // Throws if tvCopy is missing from the layout; the message names both the field and the
        // handler it serves.
        view = Utils.findRequiredView(source, R.id.tvCopy, "field 'mTvCopy' and method 'onViewClicked'");
        target.mTvCopy = Utils.castView(view, R.id.tvCopy, "field 'mTvCopy'", TextView.class);
        viewCopy = view;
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
        TweetActivity target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.mTvCopy = null;

        viewCopy.setOnClickListener(null);
        viewCopy = null;
    }
}
