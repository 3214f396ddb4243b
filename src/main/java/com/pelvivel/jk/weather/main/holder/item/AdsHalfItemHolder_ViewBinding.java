/*
 * Assigns the ad holder's single root container from a given view and nulls it again on unbind,
 * which throws if called a second time.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.ad.view.AdRelativeLayoutContainer;

/** Binds AdsHalfItemHolder's views from the given root; unbind nulls them again. */
public class AdsHalfItemHolder_ViewBinding implements Unbinder {
    public AdsHalfItemHolder target;

    @UiThread
    public AdsHalfItemHolder_ViewBinding(AdsHalfItemHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException when the id is absent or the view is not an
        // AdRelativeLayoutContainer.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_ad_item_root, "field 'mRootView'", AdRelativeLayoutContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdsHalfItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeat unbind fails fast.
        this.target = null;
        target.mRootView = null;
    }
}
