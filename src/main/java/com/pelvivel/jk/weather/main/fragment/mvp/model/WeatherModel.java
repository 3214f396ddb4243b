/*
 * Wraps the weather server calls a city page needs, each an Observable from a Retrofit service
 * fetched through the repository manager when the method is called. Every method returns the call
 * without schedulers; WeatherPresenter subscribes on the io thread and observes on the main
 * thread. Only getWeaterGroup is part of the contract; the other four are public methods the
 * presenter calls on this class directly.
 */
package com.pelvivel.jk.weather.main.fragment.mvp.model;

import android.app.Application;

import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.google.gson.Gson;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.bean.WeatherCombinationBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.pelvivel.jk.weather.modules.news.entitys.FlipperNewsEntity;

import javax.inject.Inject;

import io.reactivex.Observable;
import unnamed.WeatherGroupContract;
import unnamed.WeatherHomeService;
import unnamed.WeatherService;

/** A city's weather from the weather server: its groups, minute rain, forecast video and headlines. */
public class WeatherModel extends BaseModel implements WeatherGroupContract.WeatherGroupModel {
    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public WeatherModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /** params is the city's area code; moduleNames the groups, comma-separated. */
    @Override
    public Observable<BaseResponse<WeatherCombinationBean>> getWeaterGroup(String params, String moduleNames) {
        // Goes to the home service rather than the weather service, returning the combined bean
        // whose groups the presenter decrypts one by one.
        return mRepositoryManager.obtainRetrofitService(WeatherHomeService.class).getWeaterGroup(params, moduleNames);
    }

    /**
     * Takes doubles, unlike the home model's string version; the presenter decrypts the text
     * answer and parses it into area codes.
     */
    public Observable<BaseResponse<String>> getAreaCode(double longitude, double latitude) {
        return mRepositoryManager.obtainRetrofitService(WeatherService.class).getAreaCode(longitude, latitude);
    }

    /**
     * The text answer is decrypted by the presenter and parsed into a WaterEntity only when it is
     * to be shown.
     */
    public Observable<BaseResponse<String>> requestMinutelyRain(double longitude, double latitude) {
        return mRepositoryManager.obtainRetrofitService(WeatherHomeService.class).requestMinutelyRain(longitude, latitude);
    }

    public Observable<BaseResponse<WeatherVideoBean>> requestWeatherForecastInfo() {
        return mRepositoryManager.obtainRetrofitService(WeatherHomeService.class).requestWeatherForecastInfo();
    }

    public Observable<BaseResponse<FlipperNewsEntity>> requestFlipperNews() {
        return mRepositoryManager.obtainRetrofitService(WeatherHomeService.class).requestFlipperNews();
    }
}
