/*
 * Butter Knife binding for AddCityActivity. The constructor finds each bound view in the given
 * root and assigns it to the activity's field; a missing or wrongly typed view makes it fail. It
 * also connects the clear button to onViewClicked. unbind undoes this: it sets every field to null
 * and removes the click listener, and it can run only once.
 */
package com.pelvivel.jk.weather.modules.city.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;
import com.quatatec.statusview.StatusView;

public class AddCityActivity_ViewBinding implements Unbinder {
    public AddCityActivity target;

    /**
     * The clear button is kept here so unbind can remove its listener after the activity's field
     * has been set to null.
     */
    public View searchCityClearView;

    @UiThread
    public AddCityActivity_ViewBinding(AddCityActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCityActivity_ViewBinding(final AddCityActivity target, View source) {
        this.target = target;

        View view;
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.add_city_back, "field 'backIv'", TextView.class);
        target.placeholderLlyt = Utils.findRequiredViewAsType(source, R.id.weather_placeholder_llyt, "field 'placeholderLlyt'", LinearLayout.class);
        // The clear button is found as a plain View first, so one reference serves both the typed
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.rl_search_city_clear, "field 'searchCityClear' and method 'onViewClicked'");
        target.searchCityClear = Utils.castView(view, R.id.rl_search_city_clear, "field 'searchCityClear'", RelativeLayout.class);
        searchCityClearView = view;
        // Clicks go through Butter Knife's debouncing listener, which ignores a click that arrives
        // while an earlier one is still being debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSearchCitySearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_city_search_icon, "field 'ivSearchCitySearchIcon'", ImageView.class);
        target.etSearchCityContent = Utils.findRequiredViewAsType(source, R.id.et_search_city_content, "field 'etSearchCityContent'", EditText.class);
        target.searchResultRecycle = Utils.findRequiredViewAsType(source, R.id.search_city_result_recycle, "field 'searchResultRecycle'", RecyclerView.class);
        target.searchCityResult = Utils.findRequiredViewAsType(source, R.id.rl_search_city_result, "field 'searchCityResult'", RelativeLayout.class);
        target.rlSearchCityResultLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_city_result_layout, "field 'rlSearchCityResultLayout'", RelativeLayout.class);
        target.noSearchCityHint = Utils.findRequiredViewAsType(source, R.id.ll_no_search_city_hint, "field 'noSearchCityHint'", LinearLayout.class);
        target.noNetWork = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'noNetWork'", StatusView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.frame_ad_container, "field 'mAdContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCityActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
        target.backIv = null;
        target.placeholderLlyt = null;
        target.searchCityClear = null;
        target.ivSearchCitySearchIcon = null;
        target.etSearchCityContent = null;
        target.searchResultRecycle = null;
        target.searchCityResult = null;
        target.rlSearchCityResultLayout = null;
        target.noSearchCityHint = null;
        target.noNetWork = null;
        target.mAdContainer = null;

        // Detaching the listener lets the button no longer call back into the unbound activity.
        searchCityClearView.setOnClickListener(null);
        searchCityClearView = null;
    }
}
