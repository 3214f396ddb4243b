package com.pelvivel.jk.weather.modules.weatherdetail.mvp.ui.activity;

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
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/** The 15-day tab: the default city's days kept from its last weather, one line a day. */
public class Weather15DetailFragment extends AppBaseFragment<IPresenter> {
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

    /** Shows the days of the default city. */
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
    }

    /** Back on this tab is not handled here: the main screen goes to the first tab. */
    public boolean onBackDownFromActivity() {
        return false;
    }
}
