/*
 * Callback contract through which the home screen is told to update itself: drawer locking and
 * opening, scroll and page-selection changes, status bar color and alpha, refresh start and
 * finish, new real-time weather for the page and for the notification, background changes when
 * switching cities by selection or by paging, a located city, and background animation. It only
 * declares methods, with no state or call order of its own.
 */
package unnamed;

import com.pelvivel.jk.weather.main.bean.UpdateBgEntity;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/**
 * 功能描述：此类是用于通知本地的首页主页自身的一些更新，比如有的是UI
 */
public interface HomeViewCallback {

    /**
     * 设置是否允许侧滑
     */
    void operateDrawer(boolean isOpen, int state);

    //上下滑动时，更新当前状态栏
    void onScrollStateChanged(int scrollY);

    void onPageSelected(int currentPositon);

    //更新当前状态栏
    void updateStatusBar(int color, float alpha);

    void onRefreshData(boolean enable);

    void onRefreshFinish(boolean enable);

    void lockOrOpenDrawer(boolean enable);

    //更新实时天气数据
    void updateRealTimeBean(RealTimeWeatherBean realTimeBean);

    void addCityIsShowAnim();

    /**
     * 更新通知的实时数据内容
     *
     * @param popupWindowRealTimeBean
     */
    void updateNotification(RealTimeWeatherBean popupWindowRealTimeBean);

    /**
     * 切换城市时更新背景
     *
     * @param mUpdateBgEntity
     */
    void updateBackground(UpdateBgEntity mUpdateBgEntity);

    /**
     * 左右滑动切换城市时更新背景
     */
    void updateBackgroundByViewpager(UpdateBgEntity mUpdateBgEntity);
    /**
     * 定位城市回调
     *
     * @param attentionCityEntity
     */
    void onLocationSuccess(AttentionCityEntity attentionCityEntity);

    /**
     * 操作背景动画
     *
     * @param enable
     */
    void operateBackgroudAnim(int enable);
}
