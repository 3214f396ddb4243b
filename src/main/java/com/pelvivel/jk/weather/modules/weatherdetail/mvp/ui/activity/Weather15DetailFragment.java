package com.pelvivel.jk.weather.modules.weatherdetail.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.fragment.BaseFragment_MembersInjector;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.pelvivel.jk.weather.modules.weatherdetail.mvp.fragment.mvp.model.WeatherdetailsModel;
import com.pelvivel.jk.weather.modules.weatherdetail.mvp.fragment.mvp.presenter.WeatherdetailsPresenter;

import java.util.List;

import unnamed.AdViewCallback;
import unnamed.WeatherdetailsContract;

/**
 * The 15-day tab: the default city's days kept from its last weather, one line a day, and the
 * detail banner ad (WeatherdetailsPresenter) under them while the ad engine fills it.
 */
public class Weather15DetailFragment extends AppBaseFragment<WeatherdetailsPresenter> implements WeatherdetailsContract.View {
    private TextView content;
    private FrameLayout adContainer;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        WeatherdetailsModel model = new WeatherdetailsModel(appComponent.repositoryManager());
        model.mGson = appComponent.gson();
        model.mApplication = appComponent.application();
        BaseFragment_MembersInjector.injectMPresenter(this, new WeatherdetailsPresenter(model, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_15_detail;
    }

    @Override
    public void setupView(View view) {
        content = view.findViewById(R.id.tab_text_content);
        adContainer = view.findViewById(R.id.weather_detail_ad_container);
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

    /** Shows the days of the default city and asks for the banner. */
    public void initCurrentData() {
        if (content == null) {
            return;
        }
        AttentionCityEntity city = AttentionCityHelper.selectDefaultedAttentionCity();
        StringBuilder text = new StringBuilder();
        if (city != null) {
            text.append(city.getCityName()).append('\n');
            for (Days16Bean.DaysEntity day : WeatherPresenter.readCachedDays(city.getAreaCode())) {
                text.append(day.date).append("  ").append(day.getTemperRang()).append('\n');
            }
        }
        content.setText(text);
        if (mPresenter != null && getActivity() != null) {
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
