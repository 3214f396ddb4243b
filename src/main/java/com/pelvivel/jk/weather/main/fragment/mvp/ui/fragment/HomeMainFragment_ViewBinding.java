/*
 * Looks up the home fragment's thirteen views in a root view and writes them into the fragment's
 * fields, then on unbind sets all those fields and its own reference back to null. The constructor
 * must run on a root that already contains every id listed, since each lookup is a required one.
 * Unbind may run once per binding, and a second call throws.
 */
package com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.view.gyroscope.GyroscopeLottie;
import com.pelvivel.jk.weather.modules.widget.PushAdFrameLayout;

/** Binds HomeMainFragment's views from the given root; unbind nulls them again. */
public class HomeMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is how unbind tells that the fields
     * were already cleared.
     */
    public HomeMainFragment target;

    @UiThread
    public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws IllegalStateException naming the quoted field when
        // the id is absent from source, and also fails when the found view is not of the given
        // class, so a layout change that drops or retypes one of these views breaks the whole
        // binding at construction.
        target.lottieView = Utils.findRequiredViewAsType(source, R.id.weather_lottie_view, "field 'lottieView'", GyroscopeLottie.class);
        target.locationLottieView = Utils.findRequiredViewAsType(source, R.id.weather_location_lottie_view, "field 'locationLottieView'", LottieAnimationView.class);
        target.frameAdHomeBottom = Utils.findRequiredViewAsType(source, R.id.frame_ad_home_bottom, "field 'frameAdHomeBottom'", FrameLayout.class);
        target.mTopFloatFlyt = Utils.findRequiredViewAsType(source, R.id.zx_activity_top_float_layout, "field 'mTopFloatFlyt'", PushAdFrameLayout.class);
        target.mainWeatherBackIv = Utils.findRequiredViewAsType(source, R.id.weather_rootview, "field 'mainWeatherBackIv'", FrameLayout.class);
        target.mainWeatherBgIv = Utils.findRequiredViewAsType(source, R.id.main_weather_bg, "field 'mainWeatherBgIv'", ImageView.class);
        target.mainWeatherLowBgIv = Utils.findRequiredViewAsType(source, R.id.main_low_weather_bg, "field 'mainWeatherLowBgIv'", ImageView.class);
        // The only lookup here with no class check: any View with this id is accepted.
        target.mainViewRlyt = Utils.findRequiredView(source, R.id.weather_mainview, "field 'mainViewRlyt'");
        target.mBottomLlyt = Utils.findRequiredViewAsType(source, R.id.weather_bottom_llyt, "field 'mBottomLlyt'", FrameLayout.class);
        target.mLottie = Utils.findRequiredViewAsType(source, R.id.main_weather_fore, "field 'mLottie'", LottieAnimationView.class);
        target.mMaskFlyt = Utils.findRequiredViewAsType(source, R.id.main_weather_mask, "field 'mMaskFlyt'", FrameLayout.class);
        target.placeholderLlyt = Utils.findRequiredViewAsType(source, R.id.weather_placeholder_llyt, "field 'placeholderLlyt'", LinearLayout.class);
        target.mainWeatherPreviewIv = Utils.findRequiredViewAsType(source, R.id.main_weather_perview, "field 'mainWeatherPreviewIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeat call finds null and throws instead of nulling
        // the fields a second time.
        this.target = null;
        target.lottieView = null;
        target.locationLottieView = null;
        target.frameAdHomeBottom = null;
        target.mTopFloatFlyt = null;
        target.mainWeatherBackIv = null;
        target.mainWeatherBgIv = null;
        target.mainWeatherLowBgIv = null;
        target.mainViewRlyt = null;
        target.mBottomLlyt = null;
        target.mLottie = null;
        target.mMaskFlyt = null;
        target.placeholderLlyt = null;
        target.mainWeatherPreviewIv = null;
    }
}
