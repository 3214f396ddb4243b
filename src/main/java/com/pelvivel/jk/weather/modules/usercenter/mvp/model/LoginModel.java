/*
 * Provides the login requests: each method gets the LoginService Retrofit interface from the
 * repository manager and returns an Observable of BaseResponse<LoginData> for the given request
 * body.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import okhttp3.RequestBody;

import unnamed.LoginContract;
import unnamed.LoginData;
import unnamed.LoginService;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.LoginModel {
    /**
     * Both injected fields are nulled in onDestroy and must not be used after that.
     */
    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * 用于调用用户中心的微信登录接口
     */
    @Override
    public Observable<BaseResponse<LoginData>> wxLogin(RequestBody body) {
        // The service method runs right away to build its Observable, which just wraps; the
        // identity flatMap subscribes to it when the result is subscribed, so callers receive
        // exactly the service's response or error.
        return Observable.just(mRepositoryManager.obtainRetrofitService(LoginService.class)
                .wxLogin(body))
                .flatMap(new Function<Observable<BaseResponse<LoginData>>, Observable<BaseResponse<LoginData>>>() {
                    @Override
                    public Observable<BaseResponse<LoginData>> apply(Observable<BaseResponse<LoginData>> objectObservable) throws Exception {
                        return objectObservable;
                    }
                });
    }

    @Override
    public Observable<BaseResponse<LoginData>> syLogin(RequestBody body) {
        // Same wrapping as wxLogin, with a lambda in place of the anonymous Function.
        return Observable.just(mRepositoryManager.obtainRetrofitService(LoginService.class)
                .syLogin(body))
                .flatMap(observable -> observable);
    }
}
