/*
 * Declares the home tab's contract: a Model that mixes network calls, each an Observable of
 * BaseResponse, with direct reads and writes of the followed cities; and a View that receives the
 * city list, the location result, the default city's notification weather, deletions and network
 * state.
 */
package unnamed;

import android.app.Activity;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.AttentionResponse;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** The home tab: its followed cities, location and configuration. */
public interface WeatherHomeContract {
    interface Model extends IModel {
        Observable<BaseResponse<String>> requestNewConfigData(RequestBody body);

        Observable<BaseResponse<String>> requestOperateConfigData(String ids);

        /**
         * Returns the list directly instead of as an Observable, so the read runs on the calling
         * thread; saveOrUpdateAttentionCityWeather below does the same for writes.
         */
        List<AttentionCityEntity> querySortAttentionCityWeatherEntitys();

        void saveOrUpdateAttentionCityWeather(List<AttentionCityEntity> cities);

        Observable<BaseResponse<AttentionResponse>> getAttentionCityInfo(String areaCodes);

        /**
         * Takes the coordinates as strings, whereas WeatherService.getAreaCode and
         * WaterDetailContract.Model.getAreaCode take doubles, so an implementation built on that
         * service has to parse them first.
         */
        Observable<BaseResponse<String>> getAreaCode(String longitude, String latitude);

        /**
         * Takes the whole city rather than the area code that
         * WeatherService.requestWeatherGroupData expects.
         */
        Observable<BaseResponse<WeatherBean>> requestWeatherGroupData(AttentionCityEntity city, String moduleNames);

        Observable<BaseResponse<String>> uploadPositionCity(RequestBody body);

        Observable<BaseResponse<WeatherVideoBean>> requestWeatherForecastInfo();

        Observable<BaseResponse<String>> getVoiceInfo();
    }

    interface View extends IView {
        Activity getParentActivity();

        void setAttentionCity(List<AttentionCityEntity> cityList);

        void noAttentionCity();

        void refreshAttentionCitys(List<AttentionCityEntity> cityList);

        void updateLocationSuccess(AttentionCityEntity locationCity);

        void updateLocationFailure();

        void refreshDefaultCityNotification(RealTimeWeatherBean realTimeBean);

        void deleteAttentionCityComplete(AttentionCityEntity cityInfo);

        void deleteAttentionCitysComplete(Map<String, AttentionCityEntity> delSet);

        void updateNetwork(boolean connected, boolean isInitNetStatus);
    }
}
