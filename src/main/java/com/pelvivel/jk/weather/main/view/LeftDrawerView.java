package com.pelvivel.jk.weather.main.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.modules.events.SwichAttentionDistrictEvent;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeFragmentCallback;

/**
 * The city list in the main screen's left drawer: one row per followed city with today's range;
 * a tap shows that city's page, a row's delete unfollows its city, the add button opens the city
 * search.
 */
public class LeftDrawerView {
    private final Activity activity;
    private final ConstraintLayout container;
    private final List<AttentionCityEntity> cities = new ArrayList<>();
    private final Map<String, String> todayRanges = new HashMap<>();
    private HomeFragmentCallback listener;
    private LinearLayout cityList;

    public LeftDrawerView(Activity activity, ConstraintLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void setAttentionCityList(List<AttentionCityEntity> list) {
        cities.clear();
        if (list != null) {
            cities.addAll(list);
        }
    }

    public void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.zx_left_drawer, container, true);
        cityList = view.findViewById(R.id.left_drawer_city_list);
        view.findViewById(R.id.left_drawer_add_city).setOnClickListener(v -> {
            if (listener != null) {
                listener.clickAddCity(false);
            }
        });
        updateUI(cities);
    }

    public void setLeftListener(HomeFragmentCallback listener) {
        this.listener = listener;
    }

    /** The drawer's ads: none are placed in this list. */
    public void requestAdInfo() {
    }

    /** Deletions are made at once in this list, so none are pending. */
    public void checkDeleteAttentionCitys() {
    }

    public void updateUI(List<AttentionCityEntity> list) {
        if (list != cities) {
            setAttentionCityList(list);
        }
        if (cityList == null) {
            return;
        }
        cityList.removeAllViews();
        for (AttentionCityEntity city : cities) {
            View row = LayoutInflater.from(activity).inflate(R.layout.zx_left_drawer_city_row, cityList, false);
            String range = todayRanges.get(city.getAreaCode());
            TextView name = row.findViewById(R.id.left_drawer_city_name);
            name.setText(range == null ? city.getCityName() : city.getCityName() + "  " + range);
            row.setOnClickListener(v -> EventBus.getDefault().post(new SwichAttentionDistrictEvent(city)));
            row.findViewById(R.id.left_drawer_city_delete).setOnClickListener(v -> delete(city));
            cityList.addView(row);
        }
    }

    /** Unfollows the city: it leaves the database and this list, and the home tab drops its page. */
    private void delete(AttentionCityEntity city) {
        AttentionCityHelper.deleteAttentionCity(city);
        cities.remove(city);
        updateUI(cities);
        if (listener != null) {
            listener.deleteAttentionCity(city);
        }
    }

    public void refreshTodayWeather(String cityCode, Days16Bean.DaysEntity today) {
        todayRanges.put(cityCode, today.getTemperRang());
        updateUI(cities);
    }
}
