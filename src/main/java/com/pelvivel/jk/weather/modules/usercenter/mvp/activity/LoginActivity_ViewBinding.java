/*
 * Assigns six view fields of a LoginActivity from the given root view, throwing during
 * construction if an id is missing or the view has a different type. unbind nulls them all again
 * and can succeed only once. No click listeners are attached here, so the activity must wire its
 * own.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

/** Binds LoginActivity's views from the given root; unbind nulls them again. */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the guard there uses this to refuse a second call.
     */
    public LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup requires the view under that id to be of the given class; for example, the
        // loading view must be a LottieAnimationView, or construction throws.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.login_app_back, "field 'backIv'", ImageView.class);
        target.wxLoginRlyt = Utils.findRequiredViewAsType(source, R.id.login_app_wx_login_rlyt, "field 'wxLoginRlyt'", RelativeLayout.class);
        target.otherLoginRlyt = Utils.findRequiredViewAsType(source, R.id.login_app_other_login_rlyt, "field 'otherLoginRlyt'", RelativeLayout.class);
        target.ksLoginTv = Utils.findRequiredViewAsType(source, R.id.login_app_ks_login, "field 'ksLoginTv'", TextView.class);
        target.lottieView = Utils.findRequiredViewAsType(source, R.id.login_app_loading, "field 'lottieView'", LottieAnimationView.class);
        target.loadingRlyt = Utils.findRequiredViewAsType(source, R.id.login_app_loading_rlyt, "field 'loadingRlyt'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind throws instead of nulling an already
        // cleared activity.
        this.target = null;
        target.backIv = null;
        target.wxLoginRlyt = null;
        target.otherLoginRlyt = null;
        target.ksLoginTv = null;
        target.lottieView = null;
        target.loadingRlyt = null;
    }
}
