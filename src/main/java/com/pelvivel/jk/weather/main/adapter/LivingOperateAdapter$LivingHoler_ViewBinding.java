/*
 * Finds the holder's image and name views under its item root by id and clears them again on
 * unbind. The target is set to null on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.pelvivel.jk.weather.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;

/** Binds LivingOperateAdapter.LivingHoler's views from the given root; unbind nulls them again. */
public class LivingOperateAdapter$LivingHoler_ViewBinding implements Unbinder {
    public LivingOperateAdapter.LivingHoler target;

    @UiThread
    public LivingOperateAdapter$LivingHoler_ViewBinding(LivingOperateAdapter.LivingHoler target, View source) {
        this.target = target;

        // Both ids must exist in the item layout with these types, or the constructor throws and
        // names the field.
        target.livingIv = Utils.findRequiredViewAsType(source, R.id.living_operate_item_child_iv, "field 'livingIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.living_operate_item_child_name, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingOperateAdapter.LivingHoler target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.livingIv = null;
        target.nameTv = null;
    }
}
