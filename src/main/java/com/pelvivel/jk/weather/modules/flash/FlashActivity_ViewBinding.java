/*
 * Binds the splash activity's views from a root view and clears them again. The one-argument
 * constructor uses the window's decor view as that root, and the lookup fills five fields on the
 * activity. The ads frame is optional and may remain null; the other four views must exist or the
 * lookup fails. unbind nulls every field and can run only once.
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

public class FlashActivity_ViewBinding implements Unbinder {

    public FlashActivity activity;

    @UiThread
    public FlashActivity_ViewBinding(FlashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashActivity_ViewBinding(FlashActivity activity, View source) {
        this.activity = activity;

        // Optional lookup: a layout without flash_ads_layout leaves flAdsLayout null instead of
        // failing.
        activity.flAdsLayout = Utils.findOptionalViewAsType(source, R.id.flash_ads_layout, "field 'flAdsLayout'", FrameLayout.class);
        activity.tvSkipView = Utils.findRequiredViewAsType(source, R.id.tv_skip_view, "field 'tvSkipView'", TextView.class);
        activity.ivDefaultSplash = Utils.findRequiredViewAsType(source, R.id.iv_default_splash, "field 'ivDefaultSplash'", ImageView.class);
        activity.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", ConstraintLayout.class);
        activity.mSloganFlyt = Utils.findRequiredViewAsType(source, R.id.fl_bottom_logo_layout, "field 'mSloganFlyt'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Because activity is cleared first, a second unbind finds it null and throws above.
        activity = null;
        target.flAdsLayout = null;
        target.tvSkipView = null;
        target.ivDefaultSplash = null;
        target.splashContainer = null;
        target.mSloganFlyt = null;
    }
}
