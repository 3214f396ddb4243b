/*
 * Binds the views of an AutoFixActivity layout to the activity's fields and sends clicks on the
 * close and fix views to the activity's onViewClicked. The constructor looks up each required view
 * under a root view, which defaults to the window's decor view, casts it and stores it on the
 * activity. It also keeps the close and fix views so that unbind can detach their listeners.
 * unbind is meant to run once after construction: it clears the fields and listeners, and a second
 * call throws.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class AutoFixActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as already cleared.
     */
    private AutoFixActivity target;

    private View closeView;
    private View fixView;

    @UiThread
    public AutoFixActivity_ViewBinding(AutoFixActivity target) {
        // Searches the whole window, so the activity's content view must already be set or the
        // required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoFixActivity_ViewBinding(final AutoFixActivity target, View source) {
        this.target = target;

        target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.ivHintIcon, "field 'ivHintIcon'", ImageView.class);
        target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tvHintTitle, "field 'tvHintTitle'", TextView.class);
        target.listFixHint = Utils.findRequiredViewAsType(source, R.id.listFixHint, "field 'listFixHint'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        closeView = view;
        // The debouncing listener suppresses rapid repeat clicks before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFix, "field 'tvFix' and method 'onViewClicked'");
        target.tvFix = Utils.castView(view, R.id.tvFix, "field 'tvFix'", TextView.class);
        fixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoFixActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing fields makes any later call fail at the check above.
        this.target = null;

        target.ivHintIcon = null;
        target.tvHintTitle = null;
        target.listFixHint = null;
        target.ivClose = null;
        target.tvFix = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        fixView.setOnClickListener(null);
        fixView = null;
    }
}
