/*
 * Callbacks from a WeatherFragment city page to the pager that hosts it. The page asks which
 * position it holds and whether it is the current page, and reports scroll alpha, title changes,
 * scroll state, refresh state, refreshed weather, background animation, real-time data and
 * location results.
 */
package unnamed;

import com.pelvivel.jk.weather.main.bean.UpdateBgEntity;
import com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment.WeatherFragment;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/** What a city page tells the city pager (MainView) about itself. */
public interface ChildScrollListener {
    /**
     * Lets a page find its own index among the pager's pages.
     */
    int getFragmentPosition(WeatherFragment fragment);

    boolean isCurFragment(WeatherFragment fragment);

    void onScroll(float alpha);

    void onWeatherTitleChange(boolean isTitleChange);

    void onNewsTitleVisible(boolean visible);

    void scrollStateChanged(int newState);

    void onAutoRefresh(int state);

    void onUpateTitleTips(boolean isNetData);

    void onWeatherRefresh(AttentionCityEntity city, boolean isNetData);

    void onUpdateBackgroundAnim(UpdateBgEntity entity);

    void onUpdateRealTime(RealTimeWeatherBean realTimeBean);

    void updateLocationSuccess(AttentionCityEntity location);
}
