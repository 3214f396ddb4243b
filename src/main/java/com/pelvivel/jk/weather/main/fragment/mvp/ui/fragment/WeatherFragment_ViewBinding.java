/*
 * Finds the weather fragment's five views in a root view (floating layout, recycler list, refresh
 * layout, network status view and tips text) and assigns them to its fields; unbind nulls all five
 * and the stored reference. Every id must be present in the root, and unbind works once.
 */
package com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.view.ParentRecyclerView;
import com.pelvivel.jk.weather.modules.widget.FloatAdLayout;
import com.quatatec.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds WeatherFragment's views from the given root; unbind nulls them again. */
public class WeatherFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; null means the binding is cleared.
     */
    public WeatherFragment target;

    @UiThread
    public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException with the quoted field name when the id
        // is missing or the view has another type.
        target.mFloatLlyt = Utils.findRequiredViewAsType(source, R.id.weather_floating_llyt, "field 'mFloatLlyt'", FloatAdLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_fragment_recyclerview, "field 'mRecyclerView'", ParentRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.weather_fragment_refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mUnNetworkView = Utils.findRequiredViewAsType(source, R.id.comm_network_errorview, "field 'mUnNetworkView'", StatusView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.weather_fragment_tips, "field 'mTipsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes any later unbind throw rather than repeat.
        this.target = null;
        target.mFloatLlyt = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mUnNetworkView = null;
        target.mTipsTv = null;
    }
}
