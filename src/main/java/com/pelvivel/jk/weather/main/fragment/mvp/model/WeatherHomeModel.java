/*
 * Gives the home tab's presenter its data by two routes: the followed cities, read from and
 * written to the local database through AttentionCityHelper directly on the calling thread, and
 * server calls made through Retrofit services. Each server method returns its Observable as is,
 * without schedulers, so the caller decides where it runs by how it subscribes. Most answers come
 * back as a BaseResponse of a String for the caller to decode; only the attention info, the
 * weather groups and the forecast video arrive as typed beans.
 */
package com.pelvivel.jk.weather.main.fragment.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.google.gson.Gson;
import com.pelvivel.jk.weather.base.response.AttentionResponse;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import unnamed.OperateConfigService;
import unnamed.WeatherHomeContract;
import unnamed.WeatherHomeService;
import unnamed.WeatherService;

/** The home tab's data: the followed cities in the database and the weather server's answers. */
@FragmentScope
public class WeatherHomeModel extends BaseModel implements WeatherHomeContract.Model {
    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public WeatherHomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Both service lookups go through the repository manager on every call; the model holds no
     * service in a field.
     */
    private WeatherService weatherService() {
        return mRepositoryManager.obtainRetrofitService(WeatherService.class);
    }

    private WeatherHomeService homeService() {
        return mRepositoryManager.obtainRetrofitService(WeatherHomeService.class);
    }

    @Override
    public Observable<BaseResponse<String>> requestNewConfigData(RequestBody body) {
        return weatherService().requestNewConfigData(body);
    }

    @Override
    public Observable<BaseResponse<String>> requestOperateConfigData(String ids) {
        // The operate positions come from a third service interface; ids is passed through
        // unchanged.
        return mRepositoryManager.obtainRetrofitService(OperateConfigService.class).requestOperateConfigData(ids);
    }

    /** The followed cities: the located one first, then the default one, then in their order. */
    @Override
    public List<AttentionCityEntity> querySortAttentionCityWeatherEntitys() {
        // The helper's list is sorted in place by the entity's own ordering; a null result is
        // returned as null, not as an empty list.
        List<AttentionCityEntity> cities = AttentionCityHelper.selectAllAttentionCity();
        if (cities != null) {
            Collections.sort(cities);
        }
        return cities;
    }

    @Override
    public void saveOrUpdateAttentionCityWeather(List<AttentionCityEntity> cities) {
        // A null list is ignored; otherwise each city is inserted or updated one at a time, in
        // list order.
        if (cities == null) {
            return;
        }
        for (AttentionCityEntity city : cities) {
            AttentionCityHelper.insertOrUpdateAttentionCity(city);
        }
    }

    @Override
    public Observable<BaseResponse<AttentionResponse>> getAttentionCityInfo(String areaCodes) {
        return weatherService().getAttentionCityInfo(areaCodes);
    }

    @Override
    public Observable<BaseResponse<String>> getAreaCode(String longitude, String latitude) {
        // Both strings are parsed here, before any request exists, so a null or non-numeric
        // coordinate makes Double.parseDouble throw on the caller's thread instead of failing
        // through the Observable.
        return weatherService().getAreaCode(Double.parseDouble(longitude), Double.parseDouble(latitude));
    }

    @Override
    public Observable<BaseResponse<WeatherBean>> requestWeatherGroupData(AttentionCityEntity city, String moduleNames) {
        // city must be non-null; only its area code is sent, together with moduleNames as given.
        return weatherService().requestWeatherGroupData(city.getAreaCode(), moduleNames);
    }

    @Override
    public Observable<BaseResponse<String>> uploadPositionCity(RequestBody body) {
        return weatherService().uploadPositionCity(body);
    }

    @Override
    public Observable<BaseResponse<WeatherVideoBean>> requestWeatherForecastInfo() {
        return homeService().requestWeatherForecastInfo();
    }

    /** The voice broadcast text of the default city. */
    @Override
    public Observable<BaseResponse<String>> getVoiceInfo() {
        // The default city is read from the database at call time; when there is none, a null area
        // code is handed to the service.
        AttentionCityEntity city = AttentionCityHelper.selectDefaultedAttentionCity();
        return homeService().getVoiceInfo(city == null ? null : city.getAreaCode());
    }
}
