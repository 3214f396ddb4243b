/*
 * Looks up the five views of FlashHotActivity's splash screen by id, stores them in the activity's
 * fields and clears them again on unbind. The one-argument constructor searches the window's decor
 * view; the two-argument one searches whatever root it is given. A binding can be unbound once,
 * and the target reference is what marks it as still bound.
 */
package com.pelvivel.jk.weather.modules.flash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;

/** Binds FlashHotActivity's views from the given root; unbind nulls them again. */
public class FlashHotActivity_ViewBinding implements Unbinder {
    public FlashHotActivity target;

    @UiThread
    public FlashHotActivity_ViewBinding(FlashHotActivity target) {
        // The decor view holds the whole window, so ids from the layout set with setContentView
        // are found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashHotActivity_ViewBinding(FlashHotActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted field name goes into the message.
        target.flAdsLayout = Utils.findRequiredViewAsType(source, R.id.fl_ads_layout, "field 'flAdsLayout'", FrameLayout.class);
        target.tvSkipView = Utils.findRequiredViewAsType(source, R.id.tv_skip_view, "field 'tvSkipView'", TextView.class);
        target.ivDefaultSplash = Utils.findRequiredViewAsType(source, R.id.iv_default_splash, "field 'ivDefaultSplash'", ImageView.class);
        target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", ConstraintLayout.class);
        target.flBottomLogoLayout = Utils.findRequiredViewAsType(source, R.id.fl_bottom_logo_layout, "field 'flBottomLogoLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashHotActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, then each view field, so that neither the binding
        // nor the activity keeps these views afterwards.
        this.target = null;
        target.flAdsLayout = null;
        target.tvSkipView = null;
        target.ivDefaultSplash = null;
        target.splashContainer = null;
        target.flBottomLogoLayout = null;
    }
}
