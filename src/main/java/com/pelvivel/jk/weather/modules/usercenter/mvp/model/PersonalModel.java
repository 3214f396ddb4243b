/*
 * Wraps the account requests on PersonalService (logout, logoff, fetching user info, bindWechat
 * and bindPhone). Each returns a BaseResponse Observable obtained through the repository manager's
 * Retrofit service.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

import unnamed.LoginData;
import unnamed.PersonalContract;
import unnamed.PersonalService;
import unnamed.UserInfo;

@ActivityScope
public class PersonalModel extends BaseModel implements PersonalContract.PersonalModel {

    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public PersonalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references after the base cleanup; none of the requests below use
        // them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<String>> logout() {
        // The service method is called as soon as logout runs; the identity flatMap unwraps its
        // Observable, so a subscriber gets the service's response or error unchanged.
        return Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                .logout())
                .flatMap(observable -> observable);
    }

    @Override
    public Observable<BaseResponse<String>> logoff() {
        // Same pattern as logout, also with no request body.
        return Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                .logoff())
                .flatMap(observable -> observable);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> userInfo() {
        // Unlike the other calls here, this one responds with UserInfo rather than String or
        // LoginData.
        return Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                .userInfo())
                .flatMap(observable -> observable);
    }


    @Override
    public Observable<BaseResponse<LoginData>> bindWechat(RequestBody body) {
        // The body goes unchanged to PersonalService.bindWechat, and the response carries
        // LoginData.
        return Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                .bindWechat(body))
                .flatMap(observable -> observable);
    }

    @Override
    public Observable<BaseResponse<LoginData>> bindPhone(RequestBody body) {
        // Same as bindWechat, but for PersonalService.bindPhone.
        return Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                .bindPhone(body))
                .flatMap(observable -> observable);
    }
}
