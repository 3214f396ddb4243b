package unnamed;

import com.pelvivel.jk.weather.config.bean.ConfigEntity;
import com.pelvivel.jk.weather.main.bean.LivingEntity;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;

/**
 * What the cards of a city page ask of the page. The cards call some of these under other names
 * (onVoiceClick, onMinutelyRainClick, onFloatHeightChanged, onClickLivingItem, onVideoClick); those hand on to
 * the page's methods.
 */
public interface NewsScrollCallback {
    default void onLivingEntityClick(LivingEntity entity) {
    }

    default void onVoicePlayClick(String voiceUrl) {
    }

    default void onScrollStateChanged(int recyclerViewState) {
    }

    default void onFloatMarginChange(int value) {
    }

    default void onVideoBannerClick(WeatherVideoBean weatherVideoBean, boolean isAuto) {
    }

    default void onVideoClick(WeatherVideoBean weatherVideoBean, boolean isChina) {
        onVideoBannerClick(weatherVideoBean, isChina);
    }

    default void onClickLivingOperateItem(ConfigEntity.AttributeMapBean item) {
    }

    default void onWeatherDetailClick(String url) {
    }

    default void onVoiceClick(String voiceUrl) {
        onVoicePlayClick(voiceUrl);
    }

    default void onMinutelyRainClick(String url) {
        onWeatherDetailClick(url);
    }

    default void onFloatHeightChanged(int value) {
        onFloatMarginChange(value);
    }

    default void onClickLivingItem(LivingEntity entity) {
        onLivingEntityClick(entity);
    }
}
