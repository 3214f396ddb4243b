/*
 * Connects the fragment's view fields and button clicks to its inflated layout. The constructor,
 * built by ButterKnife.bind in the fragment's onCreateView, looks up each required view by id,
 * casts it, and stores it in the fragment. The four buttons get a debouncing listener that
 * forwards to the fragment's single onClick. unbind, called from onDestroyView, clears those
 * fields, removes the listeners, and throws if called a second time.
 */
package com.pelvivel.jk.weather.modules.aqimap;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.pelvivel.jk.weather.R;

public class AqiMapFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null to detect a second call.
     */
    public AqiMapFragment target;

    /**
     * Kept so unbind can still remove the click listeners after the fragment's fields are cleared.
     */
    public View locationView;
    public View refreshView;
    public View enlargeView;
    public View narrowView;

    @UiThread
    public AqiMapFragment_ViewBinding(final AqiMapFragment target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.aqi_map_map_view, "field 'mapView'", TextureMapView.class);
        View view;
        // The description string appears only in the exception thrown when the layout lacks this
        // id.
        view = Utils.findRequiredView(source, R.id.iv_aqi_map_location, "field 'ivAqiMapLocation' and method 'onClick'");
        target.ivAqiMapLocation = Utils.castView(view, R.id.iv_aqi_map_location, "field 'ivAqiMapLocation'", ImageView.class);
        locationView = view;
        // The debouncing listener ignores rapid repeat clicks, then forwards to the fragment's
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_aqi_map_refresh, "field 'ivAqiMapRefresh' and method 'onClick'");
        target.ivAqiMapRefresh = Utils.castView(view, R.id.iv_aqi_map_refresh, "field 'ivAqiMapRefresh'", ImageView.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The legend image has no click handler, so only its field is set.
        target.mImageMapSigns = Utils.findRequiredViewAsType(source, R.id.image_map_signs, "field 'mImageMapSigns'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_aqi_map_enlarge, "field 'ivAqiMapEnlarge' and method 'onClick'");
        target.ivAqiMapEnlarge = Utils.castView(view, R.id.iv_aqi_map_enlarge, "field 'ivAqiMapEnlarge'", ImageView.class);
        enlargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_aqi_map_narrow, "field 'ivAqiMapNarrow' and method 'onClick'");
        target.ivAqiMapNarrow = Utils.castView(view, R.id.iv_aqi_map_narrow, "field 'ivAqiMapNarrow'", ImageView.class);
        narrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AqiMapFragment target = this.target;
        // Reading target and setting it to null first makes a second unbind fail instead of
        // clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.ivAqiMapLocation = null;
        target.ivAqiMapRefresh = null;
        target.mImageMapSigns = null;
        target.ivAqiMapEnlarge = null;
        target.ivAqiMapNarrow = null;

        // Listeners are removed so the detached views no longer hold this binding or the fragment
        // through them.
        locationView.setOnClickListener(null);
        locationView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        enlargeView.setOnClickListener(null);
        enlargeView = null;
        narrowView.setOnClickListener(null);
        narrowView = null;
    }
}
