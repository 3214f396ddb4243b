/*
 * Supplies the two city requests that the add-city presenter subscribes to: a keyword search and
 * the hot-city list. Each call gets the Retrofit CityService from the repository manager and
 * returns its Observable unchanged. Threading, errors and unwrapping the response are left to the
 * subscriber.
 */
package com.pelvivel.jk.weather.modules.city.mvp.model;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityListBean;

import javax.inject.Inject;

import io.reactivex.Observable;
import unnamed.AddCityContract;
import unnamed.CityService;

/** The add-city requests: search by keyword, the hot cities. */
@ActivityScope
public class AddCityModel extends BaseModel implements AddCityContract.Model {
    @Inject
    public AddCityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<SearchCityListBean>> searchCity(String keyword) {
        // Nothing is sent until the Observable is subscribed; the keyword is passed on without
        // trimming.
        return mRepositoryManager.obtainRetrofitService(CityService.class).searchCity(keyword);
    }

    @Override
    public Observable<BaseResponse<SearchCityListBean>> hotCities() {
        return mRepositoryManager.obtainRetrofitService(CityService.class).hotCities();
    }
}
