/*
 * Looks up HandFixActivity's hint list, hint texts, hint icon, link text and close icon in a root
 * view and stores them in the activity's fields. Only the close icon gets a click listener, which
 * forwards to onViewClicked. The close view is also held privately so unbind can detach its
 * listener after nulling the seven fields; a second unbind throws.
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

/**
 * Wires HandFixActivity's views and the click handler for ivClose, as ButterKnife's compiler
 * would.
 */
public class HandFixActivity_ViewBinding implements Unbinder {
    private HandFixActivity target;

    private View closeView;

    @UiThread
    public HandFixActivity_ViewBinding(HandFixActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HandFixActivity_ViewBinding(final HandFixActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, so the
        // layout must contain all seven ids.
        target.listFixHint = Utils.findRequiredViewAsType(source, R.id.listFixHint, "field 'listFixHint'", RecyclerView.class);
        target.tvHintWait = Utils.findRequiredViewAsType(source, R.id.tvHintWait, "field 'tvHintWait'", TextView.class);
        target.tvHintCount = Utils.findRequiredViewAsType(source, R.id.tvHintCount, "field 'tvHintCount'", TextView.class);
        target.tvHintDesc = Utils.findRequiredViewAsType(source, R.id.tvHintDesc, "field 'tvHintDesc'", TextView.class);
        target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.ivHintIcon, "field 'ivHintIcon'", ImageView.class);
        target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        // closeView keeps the raw view because unbind nulls target.ivClose before the listener is
        // removed.
        closeView = view;
        // The anonymous listener captures the final target parameter, not the field, so it keeps
        // calling the activity until the listener is removed.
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
        HandFixActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listFixHint = null;
        target.tvHintWait = null;
        target.tvHintCount = null;
        target.tvHintDesc = null;
        target.ivHintIcon = null;
        target.tvLink = null;
        target.ivClose = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
