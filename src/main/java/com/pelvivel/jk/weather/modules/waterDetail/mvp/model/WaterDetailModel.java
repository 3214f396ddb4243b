/*
 * Passes each minute-rain, radar-image, area-code and weather-group request straight to the
 * Retrofit weather service from the repository manager and returns that service's Observable
 * unchanged. Subscribing, threading, decrypting and parsing are left to the caller.
 */
package com.pelvivel.jk.weather.modules.waterDetail.mvp.model;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.MinutelyShowerImages;

import javax.inject.Inject;

import io.reactivex.Observable;
import unnamed.WaterDetailContract;
import unnamed.WeatherService;

/** The minute-rain requests at the weather server. */
@ActivityScope
public class WaterDetailModel extends BaseModel implements WaterDetailContract.Model {
    @Inject
    public WaterDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Asks the repository manager for the service on each call rather than keeping it in a field.
     */
    private WeatherService service() {
        return mRepositoryManager.obtainRetrofitService(WeatherService.class);
    }

    @Override
    public Observable<BaseResponse<String>> requestMinutely(String longitude, String latitude) {
        return service().requestMinutely(longitude, latitude);
    }

    @Override
    public Observable<BaseResponse<MinutelyShowerImages>> requestMinutelyImages(String longitude, String latitude) {
        return service().requestMinutelyImages(longitude, latitude);
    }

    @Override
    public Observable<BaseResponse<String>> getAreaCode(double longitude, double latitude) {
        // Coordinates are passed as doubles here, while the minute requests pass their strings as
        // given.
        return service().getAreaCode(longitude, latitude);
    }

    @Override
    public Observable<BaseResponse<WeatherBean>> getWeatherGroup(String areaCode, String moduleNames) {
        // moduleNames selects the parts of the weather group to request; for example, the
        // presenter passes "realTime".
        return service().requestWeatherGroupData(areaCode, moduleNames);
    }
}
