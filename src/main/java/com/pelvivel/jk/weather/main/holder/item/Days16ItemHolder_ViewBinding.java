/*
 * Binds the fourteen views of the day-list card into the holder's fields from a given root: an
 * inner list, a chart with its horizontal scroll view and frame, a radio group with its chart and
 * list buttons, expand controls and layouts. Unbind clears them again. Every id must exist in the
 * root with the stated type, or construction throws, and unbind can run only once.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvivel.jk.weather.modules.widget.chart.DoubleLineChartView;
import com.pelvivel.jk.weather.modules.widget.chart.HomeDashHorizontalScrollView;

/** Binds Days16ItemHolder's views from the given root; unbind nulls them again. */
public class Days16ItemHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks a cleared binding.
     */
    public Days16ItemHolder target;

    @UiThread
    public Days16ItemHolder_ViewBinding(Days16ItemHolder target, View source) {
        this.target = target;

        // Required lookups: a missing id or a mismatched class throws IllegalStateException naming
        // the field, so the layout and these types must change together.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.inner_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvFifteenTitle = Utils.findRequiredViewAsType(source, R.id.tv_fifteen_title, "field 'tvFifteenTitle'", TextView.class);
        target.flExpandTuckupLayout = Utils.findRequiredViewAsType(source, R.id.fl_expand_tuckup_layout, "field 'flExpandTuckupLayout'", FrameLayout.class);
        target.homeFifteenRoot = Utils.findRequiredViewAsType(source, R.id.ll_home_fifteen_root, "field 'homeFifteenRoot'", RelativeLayout.class);
        target.mLineGuide = Utils.findRequiredViewAsType(source, R.id.line_guide, "field 'mLineGuide'", RelativeLayout.class);
        // The two radio buttons and their group are bound as separate fields; this class attaches
        // no listeners to them.
        target.rbFifteenDayChart = Utils.findRequiredViewAsType(source, R.id.rb_fifteen_day_chart, "field 'rbFifteenDayChart'", RadioButton.class);
        target.rbFifteenDayList = Utils.findRequiredViewAsType(source, R.id.rb_fifteen_day_list, "field 'rbFifteenDayList'", RadioButton.class);
        target.rgFifteenDayChartListSelector = Utils.findRequiredViewAsType(source, R.id.rg_fifteen_day_chart_list_selector, "field 'rgFifteenDayChartListSelector'", RadioGroup.class);
        target.llFifteenDayWeather = Utils.findRequiredViewAsType(source, R.id.ll_fifteen_day_weather, "field 'llFifteenDayWeather'", LinearLayout.class);
        // The field name differs from the id; the error message quotes the field's name, not the
        // id.
        target.chickContain = Utils.findRequiredViewAsType(source, R.id.ll_click_view, "field 'chickContain'", LinearLayout.class);
        // Bound as the custom scroll and chart classes, so the layout must declare these view
        // types, or subclasses of them, at these ids.
        target.dhsvFifteenForecastItem = Utils.findRequiredViewAsType(source, R.id.dhsv_fifteen_forecast_item, "field 'dhsvFifteenForecastItem'", HomeDashHorizontalScrollView.class);
        target.fifteenDayTempChart = Utils.findRequiredViewAsType(source, R.id.dlcv_fifteen_day_temp_chart, "field 'fifteenDayTempChart'", DoubleLineChartView.class);
        target.flFifteenChart = Utils.findRequiredViewAsType(source, R.id.fl_fifteen_chart, "field 'flFifteenChart'", FrameLayout.class);
        target.tvExpandText = Utils.findRequiredViewAsType(source, R.id.tv_expand_text, "field 'tvExpandText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Days16ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before nulling the fields makes a second unbind throw
        // IllegalStateException.
        this.target = null;
        target.recyclerView = null;
        target.tvFifteenTitle = null;
        target.flExpandTuckupLayout = null;
        target.homeFifteenRoot = null;
        target.mLineGuide = null;
        target.rbFifteenDayChart = null;
        target.rbFifteenDayList = null;
        target.rgFifteenDayChartListSelector = null;
        target.llFifteenDayWeather = null;
        target.chickContain = null;
        target.dhsvFifteenForecastItem = null;
        target.fifteenDayTempChart = null;
        target.flFifteenChart = null;
        target.tvExpandText = null;
    }
}
