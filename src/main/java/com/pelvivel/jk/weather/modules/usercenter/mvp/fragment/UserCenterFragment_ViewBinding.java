/*
 * Assigns ten view fields of a UserCenterFragment from the given root view, throwing during
 * construction if any id is missing or has a different view type, and nulls all of them on unbind.
 * A fragment's view can be destroyed while the fragment lives on, so unbind is what stops the
 * fragment holding old views. unbind can succeed only once per binding, and each new view needs a
 * new binding.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.view.MarqueeTextView;
import com.quatatec.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds UserCenterFragment's views from the given root; unbind nulls them again. */
public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public UserCenterFragment target;

    /**
     * source is the fragment's inflated root, and every lookup searches below it.
     */
    @UiThread
    public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_center_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'mStatusView'", StatusView.class);
        // mRootView and userCenterRootView are looked up with different ids and types, a
        // FrameLayout and a LinearLayout; if the layout swaps them, the typed lookups throw.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.layout_user_center_view, "field 'mRootView'", FrameLayout.class);
        target.userCenterRootView = Utils.findRequiredViewAsType(source, R.id.user_center_root_view, "field 'userCenterRootView'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'toolBar'", ConstraintLayout.class);
        target.weatherPlaceholderLlyt = Utils.findRequiredViewAsType(source, R.id.weather_placeholder_llyt, "field 'weatherPlaceholderLlyt'", LinearLayout.class);
        // Must be the app's MarqueeTextView, not a plain TextView, or the typed lookup throws.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueeTextView.class);
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mImageBack'", ImageView.class);
        target.mFloatLlyt = Utils.findRequiredViewAsType(source, R.id.floating_right_llyt, "field 'mFloatLlyt'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard rejects any further unbind.
        this.target = null;
        // Each field assigned in the constructor must be nulled here too, or that view outlives
        // the binding.
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mStatusView = null;
        target.mRootView = null;
        target.userCenterRootView = null;
        target.toolBar = null;
        target.weatherPlaceholderLlyt = null;
        target.tvTitle = null;
        target.mImageBack = null;
        target.mFloatLlyt = null;
    }
}
