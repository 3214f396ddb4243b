/*
 * Finds five views of AqiMapActivity under the given root: root layout, refresh layout and header,
 * title bar and weather placeholder. It writes them straight into the activity's fields, and
 * unbind sets those fields back to null. This binding has no parent binding, so nothing is chained
 * in the constructor or in unbind. Construction must come first, and a second unbind throws
 * because the target has already been cleared.
 */
package com.pelvivel.jk.weather.modules.aqimap.mvp.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import android.widget.LinearLayout;
import com.pelvivel.jk.weather.modules.widget.titles.CommonTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.DarkClassicsHeader;

/** Binds AqiMapActivity's views from the given root; unbind nulls them again. */
public class AqiMapActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    public AqiMapActivity target;

    @UiThread
    public AqiMapActivity_ViewBinding(AqiMapActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the activity's
        // layout must contain all five ids.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.aqi_map_rootview, "field 'rootView'", LinearLayout.class);
        target.fragmentRefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_refreshlayout, "field 'fragmentRefreshlayout'", SmartRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refreshHeader'", DarkClassicsHeader.class);
        target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.commonTitleLayout, "field 'commonTitleLayout'", CommonTitleLayout.class);
        target.llAqiMapWeatherPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_aqi_map_weather_placeholder, "field 'llAqiMapWeatherPlaceholder'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AqiMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before nulling the fields makes any later unbind fail at the
        // check above.
        this.target = null;
        target.rootView = null;
        target.fragmentRefreshlayout = null;
        target.refreshHeader = null;
        target.commonTitleLayout = null;
        target.llAqiMapWeatherPlaceholder = null;
    }
}
