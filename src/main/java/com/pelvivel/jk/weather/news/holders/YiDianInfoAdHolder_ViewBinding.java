/*
 * Wires the ad row's holder to its single container view, found by id under the row's root. Unbind
 * releases that view and may run only once per binding.
 */
package com.pelvivel.jk.weather.news.holders;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

/**
 * Binds the ad row's container from the row's root.
 */
public class YiDianInfoAdHolder_ViewBinding implements Unbinder {

    public YiDianInfoAdHolder target;

    @UiThread
    public YiDianInfoAdHolder_ViewBinding(YiDianInfoAdHolder target, View source) {
        this.target = target;

        // Binding throws if the layout has no frame_container, or if the view there is not a
        // FrameLayout.
        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YiDianInfoAdHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.frameContainer = null;
    }
}
