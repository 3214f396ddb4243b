/*
 * Binds the life-index card's five views from a given root into the holder: a recycler grid, the
 * root group, the calendar view, a text-line ad frame and the title text. Unbind clears them again
 * and may run once.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.view.HomeCalendarView;

/** Binds LivingItemHolder's views from the given root; unbind nulls them again. */
public class LivingItemHolder_ViewBinding implements Unbinder {
    public LivingItemHolder target;

    @UiThread
    public LivingItemHolder_ViewBinding(LivingItemHolder target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.living_item_gridview, "field 'mGridView'", RecyclerView.class);
        // Bound as a plain ViewGroup, so any container type in the layout satisfies it.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.living_item_rootview, "field 'mRootView'", ViewGroup.class);
        // Needs the HomeCalendarView class at this id; another view type fails the required lookup
        // with IllegalStateException.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.living_item_calendar_view, "field 'mCalendarView'", HomeCalendarView.class);
        target.flTextlineAd = Utils.findRequiredViewAsType(source, R.id.fl_textline_ad, "field 'flTextlineAd'", FrameLayout.class);
        target.tvModelTitle = Utils.findRequiredViewAsType(source, R.id.tv_model_title, "field 'tvModelTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind throws.
        this.target = null;
        target.mGridView = null;
        target.mRootView = null;
        target.mCalendarView = null;
        target.flTextlineAd = null;
        target.tvModelTitle = null;
    }
}
