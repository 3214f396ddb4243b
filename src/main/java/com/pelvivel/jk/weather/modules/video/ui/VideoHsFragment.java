/*
 * Shows, in a single text view, the title of the forecast video that the weather presenter last
 * cached, or empty text when nothing is cached. The text is filled only when lazyFetchData or
 * initCurrentData runs, not in initData or setData.
 */
package com.pelvivel.jk.weather.modules.video.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.mvp.IPresenter;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;

/** The video tab (opened by the server config): the latest weather forecast video. */
public class VideoHsFragment extends AppBaseFragment<IPresenter> {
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
        // The only place the text view is found; initCurrentData relies on this having run first.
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

    /** Shows the forecast video kept from the last request. */
    public void initCurrentData() {
        // Covers calls made before setupView: nothing is shown and no error is raised.
        if (content == null) {
            return;
        }
        WeatherVideoBean video = WeatherPresenter.readCachedVideo();
        // A missing cached video clears the text instead of keeping an older title.
        content.setText(video == null ? "" : video.title);
    }
}
