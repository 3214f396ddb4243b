/*
 * Sends the login request body to the server. On success it stores the returned token, nickname
 * and avatar address in CallSettings, then tells the view. On the two failure paths it shows a
 * short toast instead, and the view is not called.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.mvp.BaseView;
import com.quatatec.zuilaidian.ui.main.bean.UserInfoBean;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Presenter of the login screen: signs in with the platform's account; the server's token and
 * profile are kept in the settings.
 */
public class LoginPresenter extends BasePresenter<BaseView, BaseModel> {

    private final ApiService apiService;
    private final CallSettings settings;

    @Inject
    public LoginPresenter(ApiService apiService, CallSettings settings) {
        this.apiService = apiService;
        this.settings = settings;
    }

    /**
     * The caller builds the body; this presenter passes it on without reading it.
     */
    public void login(RequestBody body) {
        apiService.login(body)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean entity) {
                        // Saved before onLoginSuccess, so whatever the view does next already
                        // finds the token in the settings. entity.data must be non-null here.
                        settings.saveUserInfo(entity.data.token, entity.data.nickName, entity.data.avatarAddress);
                        view.onLoginSuccess(entity);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtils.showShort("登录失败");
                    }
                });
    }
}
