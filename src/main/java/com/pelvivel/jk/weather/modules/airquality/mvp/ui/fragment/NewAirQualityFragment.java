package com.pelvivel.jk.weather.modules.airquality.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.mvp.IPresenter;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.modules.aqimap.mvp.ui.activity.AqiMapActivity;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/** The air quality tab: the default city's air quality index now; a tap opens its sites on the AQI map. */
public class NewAirQualityFragment extends AppBaseFragment<IPresenter> {
    private TextView content;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_text;
    }

    @Override
    public void setupView(View view) {
        content = view.findViewById(R.id.tab_text_content);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void lazyFetchData() {
        initCurrentData();
    }

    /** Shows the air quality of the default city. */
    public void initCurrentData() {
        if (content == null) {
            return;
        }
        AttentionCityEntity city = AttentionCityHelper.selectDefaultedAttentionCity();
        RealTimeWeatherBean now = city == null ? null : WeatherPresenter.readCachedRealTime(city.getAreaCode());
        content.setText(now == null ? "" : city.getCityName() + "  AQI " + Math.round(now.aqi) + "  " + now.getApiDesc());
        // a tap opens the map of the city's monitoring sites
        content.setOnClickListener(now == null || now.aqiSites == null || now.aqiSites.isEmpty() ? null : v ->
                AqiMapActivity.launch(getContext(), now.aqiSites, now.aqiSites.get(0).getLat(), now.aqiSites.get(0).getLon()));
    }

    /** Back on this tab is not handled here: the main screen goes to the first tab. */
    public boolean onBackDownFromActivity() {
        return false;
    }
}
