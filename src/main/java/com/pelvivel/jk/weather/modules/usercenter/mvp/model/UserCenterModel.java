/*
 * Fetches the user center data from Retrofit services obtained through the repository manager: the
 * getYunyingCenterList list, a token check, and operate-config entries by id. This model is
 * fragment-scoped, unlike the activity-scoped login and personal models.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.OperateConfigService;
import unnamed.UserCenterContract;
import unnamed.UserCenterService;

@FragmentScope
public class UserCenterModel extends BaseModel implements UserCenterContract.UserCenterModel {
    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public UserCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Injected references are cleared here, so they must not be used after destruction.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<String>> getYunyingCenterList() {
        // Wrapped with just and an identity flatMap, while the two methods below return the
        // service Observable directly; a subscriber sees the same emissions either way.
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserCenterService.class)
                .getYunyingCenterList())
                .flatMap(observable -> observable);
    }

    @Override
    public Observable<BaseResponse<String>> checkToken() {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).checkToken();
    }

    @Override
    public Observable<BaseResponse<String>> requestOperateConfigData(String id) {
        // The id is forwarded unchanged to OperateConfigService.
        return mRepositoryManager.obtainRetrofitService(OperateConfigService.class).requestOperateConfigData(id);
    }
}
