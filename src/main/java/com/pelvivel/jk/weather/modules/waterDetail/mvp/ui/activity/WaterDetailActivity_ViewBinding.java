/*
 * Connects the minute-rain activity to its layout. The constructor looks up each view by id in the
 * given root and stores it in a field of the activity. It also routes taps on six of those views
 * (back, play, location, refresh, zoom in, zoom out) to the activity's onViewClicked. unbind
 * undoes this: it nulls the activity's view fields and detaches those six listeners, which it
 * reaches only through the View fields kept here. unbind must follow construction and may run
 * once, so the activity's fields are usable only between the two calls.
 */
package com.pelvivel.jk.weather.modules.waterDetail.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelvivel.jk.weather.modules.widget.MinWaterLayout;
import com.pelvivel.jk.weather.modules.widget.MinWaterSeekView;
import com.pelvivel.jk.weather.R;

/** The minute-rain page's bindings, written like the generated ones: views found by id, clicks to onViewClicked. */
public class WaterDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    public WaterDetailActivity target;

    /**
     * The clickable views are kept here, apart from the activity's typed fields, so unbind can
     * still remove their listeners after it has nulled those fields.
     */
    public View iv_locationView;
    public View iv_refreshView;
    public View iv_backView;
    public View image_zoom_inView;
    public View image_zoom_outView;
    public View image_playView;

    @UiThread
    public WaterDetailActivity_ViewBinding(WaterDetailActivity target) {
        // Binds against the window's decor view, so every id is searched across the whole window;
        // the window must already hold the content view, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaterDetailActivity_ViewBinding(final WaterDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once as a plain View, cast to the field's
        // type, saved for unbind and then given its listener.
        View view;
        // A required lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", AppCompatTextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        iv_backView = view;
        // The debouncing listener drops a tap that arrives while another is still being handled,
        // so a quick double tap does not run onViewClicked twice. The anonymous class holds
        // target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views call this same method with the tapped view, so the
                // activity must tell them apart by that view.
                target.onViewClicked(v);
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.image_play, "field 'imagePlay' and method 'onViewClicked'");
        target.imagePlay = Utils.castView(view, R.id.image_play, "field 'imagePlay'", ImageView.class);
        image_playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.minWaterSeekView = Utils.findRequiredViewAsType(source, R.id.min_water_seek_view, "field 'minWaterSeekView'", MinWaterSeekView.class);
        target.layoutRainPlay = Utils.findRequiredViewAsType(source, R.id.layout_rain_play, "field 'layoutRainPlay'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
        iv_locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textWeather = Utils.findRequiredViewAsType(source, R.id.text_weather, "field 'textWeather'", AppCompatTextView.class);
        target.textWeatherTemperature = Utils.findRequiredViewAsType(source, R.id.text_weather_temperature, "field 'textWeatherTemperature'", AppCompatTextView.class);
        target.textWeatherTemperatureDu = Utils.findRequiredViewAsType(source, R.id.text_weather_temperature_du, "field 'textWeatherTemperatureDu'", AppCompatTextView.class);
        target.textWind = Utils.findRequiredViewAsType(source, R.id.text_wind, "field 'textWind'", AppCompatTextView.class);
        target.imageWeatherIcon = Utils.findRequiredViewAsType(source, R.id.image_weather_icon, "field 'imageWeatherIcon'", ImageView.class);
        target.layoutWeatherDescribe = Utils.findRequiredViewAsType(source, R.id.layout_weather_describe, "field 'layoutWeatherDescribe'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
        target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", AppCompatImageView.class);
        iv_refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutRainfallChart = Utils.findRequiredViewAsType(source, R.id.layout_rainfall_chart, "field 'layoutRainfallChart'", ConstraintLayout.class);
        target.layoutSheet = Utils.findRequiredViewAsType(source, R.id.layout_sheet, "field 'layoutSheet'", ConstraintLayout.class);
        target.imageDragBar = Utils.findRequiredViewAsType(source, R.id.image_drag_bar, "field 'imageDragBar'", ImageView.class);
        target.textIntensityOfRainfallUpdateTime = Utils.findRequiredViewAsType(source, R.id.text_intensity_of_rainfall_updateTime, "field 'textIntensityOfRainfallUpdateTime'", TextView.class);
        target.minWaterLayout = Utils.findRequiredViewAsType(source, R.id.mwl_view, "field 'minWaterLayout'", MinWaterLayout.class);
        target.textAir = Utils.findRequiredViewAsType(source, R.id.text_air, "field 'textAir'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.image_zoom_in, "field 'imageZoomIn' and method 'onViewClicked'");
        target.imageZoomIn = Utils.castView(view, R.id.image_zoom_in, "field 'imageZoomIn'", ImageView.class);
        image_zoom_inView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_zoom_out, "field 'imageZoomOut' and method 'onViewClicked'");
        target.imageZoomOut = Utils.castView(view, R.id.image_zoom_out, "field 'imageZoomOut'", ImageView.class);
        image_zoom_outView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so the rest of the method still reaches
        // the activity.
        WaterDetailActivity target = this.target;
        // A second call finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even if the activity
        // object lives on; activity code that reads these fields after unbind gets null.
        target.textNoData = null;
        target.mapView = null;
        target.ivBack = null;
        target.textTitle = null;
        target.imagePlay = null;
        target.minWaterSeekView = null;
        target.layoutRainPlay = null;
        target.ivLocation = null;
        target.textWeather = null;
        target.textWeatherTemperature = null;
        target.textWeatherTemperatureDu = null;
        target.textWind = null;
        target.imageWeatherIcon = null;
        target.layoutWeatherDescribe = null;
        target.ivRefresh = null;
        target.layoutRainfallChart = null;
        target.layoutSheet = null;
        target.imageDragBar = null;
        target.textIntensityOfRainfallUpdateTime = null;
        target.minWaterLayout = null;
        target.textAir = null;
        target.imageZoomIn = null;
        target.imageZoomOut = null;

        // Each listener is removed before its reference is dropped, since the listener objects
        // still point at the activity.
        iv_locationView.setOnClickListener(null);
        iv_locationView = null;
        iv_refreshView.setOnClickListener(null);
        iv_refreshView = null;
        iv_backView.setOnClickListener(null);
        iv_backView = null;
        image_zoom_inView.setOnClickListener(null);
        image_zoom_inView = null;
        image_zoom_outView.setOnClickListener(null);
        image_zoom_outView = null;
        image_playView.setOnClickListener(null);
        image_playView = null;
    }
}
