/*
 * Handles account actions for a personal screen: two bind requests, logoff, logout and fetching
 * the user profile. Each method calls the matching model request on an IO thread, observes it on
 * the main thread and maps the response onto one view callback. Bind failures carry either the
 * resource string bindRetryError or, for a rejected bind, the server's own message. Code 1004 is
 * handled apart from isSuccess(): it triggers the view's tokenInvalid(), and in most flows it ends
 * handling. Only the bind flows use the message strings; the others pass booleans or the fetched
 * profile.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.presenter;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.http.imageloader.ImageLoader;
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

import unnamed.PersonalContract;
import unnamed.UserInfo;
import unnamed.LoginData;

@ActivityScope
public class PersonalPresenter extends BasePresenter<PersonalContract.PersonalModel, PersonalContract.PersonalView> {
    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public AppManager mAppManager;
    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public Application mApplication;

    @Inject
    public PersonalPresenter(PersonalContract.PersonalModel model, PersonalContract.PersonalView rootView) {
        super(model, rootView);
        // The declared field initializers run before this body, so these assignments are the
        // values the callbacks actually use.
        bindRetryError = MainApp.getContext().getResources().getString(R.string.bind_error_retry);
        bindSuccess = MainApp.getContext().getResources().getString(R.string.bind_success);

    }

    public String bindRetryError = "";
    public String bindSuccess = "";


    /**
     * 用户手机绑定
     */
    public void bindPhone(RequestBody body) {
        // Every method here follows the same threading: the request runs on Schedulers.io(), and
        // the results arrive on the main thread.
        mModel.bindPhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginData>>(mErrorHandler) {
                    @Override public void onNext(BaseResponse<LoginData> loginDataBaseResponse) {
                        // The view reference is checked in each callback before use, so results
                        // that arrive without a view are discarded.
                        if(mRootView == null){
                            return;
                        }

                        if(loginDataBaseResponse == null){
                            mRootView.bindResponse(null, false, bindRetryError);
                            return;
                        }

                        // Code 1004 is checked before isSuccess(), so a response with that code
                        // goes only to tokenInvalid(), and bindResponse is not called for it.
                        if(loginDataBaseResponse.getCode() == 1004){
                            //token失效
                            mRootView.tokenInvalid();
                            return;
                        }

                        if(loginDataBaseResponse.isSuccess()){
                            LoginData data = loginDataBaseResponse.getData();
                            if(data == null){
                                mRootView.bindResponse(null, false, bindRetryError);
                            }else {
                                mRootView.bindResponse(data, true, bindSuccess);
                            }

                        }else {
                            // A rejected bind shows the server's message rather than
                            // bindRetryError, while a success flag without data still counts as a
                            // failure with the retry message.
                            mRootView.bindResponse(null, false, loginDataBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mRootView == null){
                            return;
                        }
                        // Any error from the stream goes first to the injected error handler
                        // through super.onError(t), and then reaches the view as a failed bind
                        // with the retry message.
                        mRootView.bindResponse(null, false, bindRetryError);
                    }
                });
    }

    public void bindWechat(RequestBody body) {
        mModel.bindWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginData>>(mErrorHandler) {
                    @Override public void onNext(BaseResponse<LoginData> loginDataBaseResponse) {
                        if(mRootView == null){
                            return;
                        }

                        // Unlike bindPhone, a null response here ends handling without any view
                        // callback, so the view gets no bindResponse for that case.
                        if(loginDataBaseResponse == null){
                            return;
                        }

                        if(loginDataBaseResponse.getCode() == 1004){
                            //token失效
                            mRootView.tokenInvalid();
                            return;
                        }

                        if(loginDataBaseResponse.isSuccess()){
                            // Success handling mirrors bindPhone: data present gives
                            // bindResponse(data, true, bindSuccess), and a missing payload gives
                            // the retry message.
                            LoginData data = loginDataBaseResponse.getData();
                            if(data == null){
                                mRootView.bindResponse(null, false, bindRetryError);
                            }else {
                                mRootView.bindResponse(data, true, bindSuccess);
                            }

                        }else {
                            mRootView.bindResponse(null, false, loginDataBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mRootView == null){
                            return;
                        }
                        mRootView.bindResponse(null, false, bindRetryError);
                    }
                });
    }

    /**
     * 注销
     */
    public void logoff() {
        // logoff and logout both receive a String payload that is never read; only isSuccess() and
        // the response code drive the view.
        mModel.logoff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override public void onNext(BaseResponse<String> stringBaseResponse) {
                        if(mRootView == null){
                            return;
                        }
                        // Here isSuccess() is checked first and code 1004 only inside the failure
                        // branch, so a response that reports success is treated as a successful
                        // logoff whatever its code.
                        if(stringBaseResponse.isSuccess()){
                            //注销成功
                            mRootView.logoffResponse(true);

                        }else {
                            if(stringBaseResponse.getCode() == 1004){
                                //token失效
                                mRootView.tokenInvalid();
                                mRootView.logoffResponse(false);
                                return;
                            }
                            mRootView.logoffResponse(false);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mRootView == null){
                            return;
                        }
                        mRootView.logoffResponse(false);
                    }
                });
    }

    /**
     * 退出登录
     */
    public void logout() {
        mModel.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override public void onNext(BaseResponse<String> stringBaseResponse) {
                        if(mRootView == null){
                            return;
                        }
                        if(stringBaseResponse.isSuccess()){
                            //注销成功
                            mRootView.logoutResponse(true);

                        }else {
                            // Unlike logoff, code 1004 here calls only tokenInvalid(), and no
                            // logoutResponse follows for that case.
                            if(stringBaseResponse.getCode() == 1004){
                                //token失效
                                mRootView.tokenInvalid();
                                return;
                            }
                            mRootView.logoutResponse(false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mRootView == null){
                            return;
                        }
                        mRootView.logoutResponse(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, later calls to these methods would build subscribers with a null
        // mErrorHandler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * As in bindWechat, a null response produces no callback, and code 1004 goes to
     * tokenInvalid(). userInfoResponse gets true only when the response succeeds and carries a
     * non-null UserInfo.
     */
    public void userInfo() {
        mModel.userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(mErrorHandler) {
                    @Override public void onNext(BaseResponse<UserInfo> userInfoBaseResponse) {
                        if(mRootView == null){
                            return;
                        }

                        if(userInfoBaseResponse == null){
                            return;
                        }

                        if(userInfoBaseResponse.getCode() == 1004){
                            //token失效
                            mRootView.tokenInvalid();
                            return;
                        }

                        if(userInfoBaseResponse.isSuccess()){
                            UserInfo userInfo = userInfoBaseResponse.getData();
                            if(userInfo == null){
                                mRootView.userInfoResponse(null, false);
                                return;
                            }
                            mRootView.userInfoResponse(userInfo, true);

                        }else {
                            mRootView.userInfoResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mRootView == null){
                            return;
                        }
                        // Stream errors are reported as userInfoResponse(null, false) after the
                        // error handler has received them.
                        mRootView.userInfoResponse(null, false);
                    }
                });
    }
}
