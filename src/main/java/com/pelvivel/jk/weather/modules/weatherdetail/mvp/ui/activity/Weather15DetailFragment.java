/*
 * Builds its own presenter in setupFragmentComponent and finds its views in setupView. On the
 * first lazy fetch it draws the days and asks the presenter for the banner. Two fields carry the
 * selection between calls: areaCode picks the city and date picks the day. The event sets both,
 * while a row tap sets only date. showDays turns them into the city name, the cached list and one
 * chosen entry, and showDay formats that entry into the detail text.
 */
package com.pelvivel.jk.weather.modules.weatherdetail.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.fragment.BaseFragment_MembersInjector;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.event.WeatherDetailRefEvent;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.pelvivel.jk.weather.modules.weather.adapter.HomeRvWeatherInnerAdapter;
import com.pelvivel.jk.weather.modules.weatherdetail.mvp.fragment.mvp.model.WeatherdetailsModel;
import com.pelvivel.jk.weather.modules.weatherdetail.mvp.fragment.mvp.presenter.WeatherdetailsPresenter;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdViewCallback;
import unnamed.WeatherdetailsContract;

/**
 * The 15-day tab: a city's days kept from its last weather, a row a day, above them the chosen
 * day's weather, range, wind and AQI; a tap on a row chooses it. WeatherDetailRefEvent names the
 * city and day (the default city and its first day until one does). The detail banner ad
 * (WeatherdetailsPresenter) is under them while the ad engine fills it.
 */
public class Weather15DetailFragment extends AppBaseFragment<WeatherdetailsPresenter> implements WeatherdetailsContract.View {
    private TextView cityView;
    private TextView dayView;
    private HomeRvWeatherInnerAdapter adapter;
    private FrameLayout adContainer;
    private String areaCode;
    private String date;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The model gets the repository from the app component, and its Gson and Application are
        // assigned directly before the presenter is made, so the presenter receives a filled
        // model.
        WeatherdetailsModel model = new WeatherdetailsModel(appComponent.repositoryManager());
        model.mGson = appComponent.gson();
        model.mApplication = appComponent.application();
        // Sets the fragment's mPresenter through the base class's injector.
        BaseFragment_MembersInjector.injectMPresenter(this, new WeatherdetailsPresenter(model, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_15_detail;
    }

    @Override
    public void setupView(View view) {
        cityView = view.findViewById(R.id.weather_detail_city);
        dayView = view.findViewById(R.id.weather_detail_day);
        adContainer = view.findViewById(R.id.weather_detail_ad_container);
        RecyclerView days = view.findViewById(R.id.weather_detail_days);
        days.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HomeRvWeatherInnerAdapter(new ArrayList<>(), mContext);
        // The tapped entry is shown at once and its date stored, so a later showDays with no new
        // event, for example from initCurrentData, chooses the same day.
        adapter.setOnItemChildClickListener((quickAdapter, row, position) -> {
            date = adapter.getItem(position).date;
            showDay(adapter.getItem(position));
        });
        days.setAdapter(adapter);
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

    /** "Show this day of this city" (the city page's cards, the widgets, a notification). */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onWeatherDetailRefEvent(WeatherDetailRefEvent event) {
        // Both fields are overwritten together. An event whose area code matches no followed city
        // falls back to the default city, and one whose date matches no day falls back to the
        // first day.
        areaCode = event.areaCode;
        date = event.date;
        showDays();
    }

    /** Shows the days of the chosen city and asks for the banner. */
    public void initCurrentData() {
        // cityView is null until setupView has run; an earlier call does nothing, not even the ad
        // request.
        if (cityView == null) {
            return;
        }
        showDays();
        if (mPresenter != null && getActivity() != null) {
            // The callback drives adContainer: a shown ad replaces whatever was there and makes
            // the container visible, and a closed ad empties and hides it. Loaded views are
            // ignored.
            mPresenter.requestFloatPushAd(getActivity(), new AdViewCallback() {
                @Override
                public void onLoaded(List<View> adViews) {
                }

                @Override
                public void showAdView(View adView) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            }, adContainer);
        }
    }

    private void showDays() {
        if (cityView == null) {
            return;
        }
        // An area code that is not among the followed cities, including a null one before any
        // event, falls back to the default city; with neither city, the screen is left as it was.
        AttentionCityEntity city = AttentionCityHelper.queryAttentionCityByAreaCode(areaCode);
        if (city == null) {
            city = AttentionCityHelper.selectDefaultedAttentionCity();
        }
        if (city == null) {
            return;
        }
        cityView.setText(city.getCityName());
        // The days are read by the found city's own area code, which differs from areaCode after
        // the fallback to the default city.
        List<Days16Bean.DaysEntity> days = WeatherPresenter.readCachedDays(city.getAreaCode());
        adapter.replaceData(days);
        // Defaults to the first day, and the loop then takes an entry whose date matches, the last
        // one if dates repeat. For days dated A, B, C with date equal to B, the second entry is
        // chosen. An empty list yields null and an empty detail text. A null date matches only an
        // entry whose date is also null, since TextUtils.equals treats two nulls as equal.
        Days16Bean.DaysEntity chosen = days.isEmpty() ? null : days.get(0);
        for (Days16Bean.DaysEntity day : days) {
            if (TextUtils.equals(day.date, date)) {
                chosen = day;
            }
        }
        showDay(chosen);
    }

    private void showDay(Days16Bean.DaysEntity day) {
        // The detail string gets eight arguments in this order: date, date info, description,
        // temperature range, wind direction, wind scope, AQI and AQI description.
        dayView.setText(day == null ? "" : getString(R.string.weather_detail_day, day.date, day.dateInfo,
                day.getDayDesc(), day.getTemperRang(), day.getWindDirection(), day.getWindScope(), day.getAqi(), day.getAqiDesc()));
    }

    /** Back on this tab is not handled here: the main screen goes to the first tab. */
    public boolean onBackDownFromActivity() {
        return false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void killMyself() {
    }
}
