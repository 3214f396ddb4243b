/*
 * Drives two login flows for a login screen. Each public method hands a prebuilt request body to
 * the model, runs the call on an IO thread, and delivers the outcome on the main thread to the
 * view's loginRespose callback. Both flows share the same rules: a null response, an unsuccessful
 * one or one with no data reports failure with loginFailedTips. Only a response that carries data
 * reports success with loginSuccessTips. Each callback passes a fixed channel tag so the single
 * view method can tell the flows apart.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.presenter;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.AppManager;
import com.agile.frame.mvp.base.BasePresenter;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.RequestBody;

import unnamed.LoginContract;
import unnamed.LoginData;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView> {
    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public AppManager mAppManager;
    @Inject
    public Application mApplication;

    @Inject
    public LoginPresenter(LoginContract.LoginModel model, LoginContract.LoginView rootView) {
        super(model, rootView);
        // The field initializers to "" run right after super() and before these lines, so the
        // resource strings set here are the values the callbacks use, even though the fields are
        // declared further down.
        loginFailedTips = MainApp.getContext().getResources().getString(R.string.login_failed);
        loginSuccessTips = MainApp.getContext().getResources().getString(R.string.login_success);
    }

    public String loginFailedTips = "";
    public String loginSuccessTips = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Login calls made after this point would build their subscribers with a null
        // mErrorHandler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 闪验登录
     * @param body  body对象
     */
    public void syLogin(RequestBody body) {
        // subscribeOn moves the model's request onto the IO scheduler, and observeOn brings onNext
        // and onError back to the main thread, where the view can be touched.
        mModel.syLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginData>>(mErrorHandler) {
                    @Override public void onNext(BaseResponse<LoginData> loginDataBaseResponse) {
                        // Each callback checks the view reference first, so a result that arrives
                        // while there is no view is discarded without any callback.
                        if(mRootView == null){
                            return;
                        }

                        if(loginDataBaseResponse == null){
                            mRootView.loginRespose(null, "shanyan", loginFailedTips);
                            return;
                        }

                        // Success is decided only by isSuccess() and the presence of data; the
                        // response code is not inspected in the login flows.
                        if(!loginDataBaseResponse.isSuccess()){
                            mRootView.loginRespose(null, "shanyan", loginFailedTips);
                            return;
                        }

                        LoginData data = loginDataBaseResponse.getData();
                        if(data == null){
                            mRootView.loginRespose(null, "shanyan", loginFailedTips);
                        }else {
                            mRootView.loginRespose(data, "shanyan", loginSuccessTips);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base onError passes the throwable to the injected RxErrorHandler
                        // before the view is told the login failed.
                        super.onError(t);
                        if(mRootView == null){
                            return;
                        }
                        mRootView.loginRespose(null, "shanyan", loginFailedTips);
                    }
                });
    }

    /**
     * 微信登录
     */
    public void wxLogin(RequestBody body){
        // Same sequence as syLogin, differing only in the model call and the channel tag passed to
        // the view.
        mModel.wxLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginData>>(mErrorHandler) {
                    @Override public void onNext(BaseResponse<LoginData> loginDataBaseResponse) {
                        if(mRootView == null){
                            return;
                        }

                        if(loginDataBaseResponse == null){
                            mRootView.loginRespose(null, "wechat", loginFailedTips);
                            return;
                        }

                        if(!loginDataBaseResponse.isSuccess()){
                            mRootView.loginRespose(null, "wechat", loginFailedTips);
                            return;
                        }

                        LoginData data = loginDataBaseResponse.getData();
                        if(data == null){
                            mRootView.loginRespose(null, "wechat", loginFailedTips);

                        }else {
                            mRootView.loginRespose(data, "wechat", loginSuccessTips);

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mRootView == null){
                            return;
                        }
                        mRootView.loginRespose(null, "wechat", loginFailedTips);
                    }
                });
    }


}
