package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.mvp.BaseView;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Presenter of the me page: the account's profile (kept in the settings, then code 202), its like
 * count (code 203, the count in message) and sign-out (settings cleared, then code 201). Without
 * a signed-in account the server refuses, and the page keeps what it shows.
 */
public class MePresenter extends BasePresenter<BaseView, BaseModel> {

    private final ApiService apiService;
    private final CallSettings settings;

    @Inject
    public MePresenter(ApiService apiService, CallSettings settings) {
        this.apiService = apiService;
        this.settings = settings;
    }

    public void attachUserView(BaseView view) {
        attachView(view);
    }

    public void requestUserInfo() {
        apiService.getUserInfo()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> {
                    settings.saveUserInfo(bean.data.token, bean.data.nickName, bean.data.avatarAddress);
                    tellState("202", null);
                }, () -> { }));
    }

    public void requestLikeNum() {
        apiService.getLikeNum()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> tellState("203", String.valueOf(bean.data)), () -> { }));
    }

    public void logout() {
        apiService.logout()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> {
                    settings.clearUserInfo();
                    tellState("201", null);
                }, () -> { }));
    }

    private void tellState(String code, String message) {
        BaseEntity state = new BaseEntity();
        state.code = code;
        state.message = message;
        view.onUserStateChanged(state);
    }
}
