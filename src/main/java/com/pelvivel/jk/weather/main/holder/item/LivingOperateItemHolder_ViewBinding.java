/*
 * Assigns the operation card's recycler list and constraint-layout root from a given view to the
 * holder, and on unbind nulls both plus the stored reference.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;

/** Binds LivingOperateItemHolder's views from the given root; unbind nulls them again. */
public class LivingOperateItemHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is the only cleared-state marker.
     */
    public LivingOperateItemHolder target;

    @UiThread
    public LivingOperateItemHolder_ViewBinding(LivingOperateItemHolder target, View source) {
        this.target = target;

        // A missing id or other view class makes the required lookup throw IllegalStateException
        // naming the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.living_operate_item_gridview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.living_operate_item_llyt, "field 'mRootView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingOperateItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once null, any further unbind call throws.
        this.target = null;
        target.mRecyclerView = null;
        target.mRootView = null;
    }
}
