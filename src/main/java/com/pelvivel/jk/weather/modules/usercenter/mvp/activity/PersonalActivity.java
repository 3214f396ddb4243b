/*
 * Shows the stored name and phone at once, then asks the presenter for fresh user info and
 * overwrites them only on a successful, non-null reply. The log-out and account-removal buttons
 * each open a confirmation dialog whose confirm runs the matching presenter call. The presenter
 * answers through logoutResponse or logoffResponse: on success the stored user is cleared and the
 * page finishes, and on failure only a network-error toast appears. bindResponse shows its tip,
 * then stores new login data and updates the phone.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.model.PersonalModel;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.PersonalPresenter;

import unnamed.DialogHelper;
import unnamed.LoginData;
import unnamed.LogoutCallback;
import unnamed.PersonalContract;
import unnamed.ToastUtils2;
import unnamed.UserInfo;
import unnamed.UserInfoManager;

/**
 * The signed-in user's page (NavUtil.openPersonalActivity): name and phone from the server, log
 * out, remove the account. Either ends the session here and closes the page.
 */
public class PersonalActivity extends BaseBusinessPresenterActivity<PersonalPresenter> implements PersonalContract.PersonalView {
    private TextView name;
    private TextView mobile;

    /**
     * Builds the model and presenter by hand from the app component and hands the presenter to the
     * base activity; every field set here must be filled before the presenter runs, or it stays
     * null.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        PersonalModel model = new PersonalModel(appComponent.repositoryManager());
        model.mGson = appComponent.gson();
        model.mApplication = appComponent.application();
        PersonalPresenter presenter = new PersonalPresenter(model, this);
        presenter.mErrorHandler = appComponent.rxErrorHandler();
        presenter.mAppManager = appComponent.appManager();
        presenter.mImageLoader = appComponent.imageLoader();
        presenter.mApplication = appComponent.application();
        BaseActivity_MembersInjector.injectMPresenter(this, presenter);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns only the layout id for the base activity to inflate; views are looked up later
        // in initData.
        return R.layout.activity_personal;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The fields are assigned before userInfo is requested, so the response callbacks can
        // write to them.
        name = findViewById(R.id.personal_name);
        mobile = findViewById(R.id.personal_mobile);
        name.setText(UserInfoManager.getInstance().getName());
        mobile.setText(UserInfoManager.getInstance().getMobile());
        findViewById(R.id.personal_back).setOnClickListener(v -> finish());
        // Neither action runs until the dialog is confirmed.
        findViewById(R.id.personal_logout).setOnClickListener(v ->
                DialogHelper.showLogoutDialog(this, confirm(() -> mPresenter.logout())));
        findViewById(R.id.personal_logoff).setOnClickListener(v ->
                DialogHelper.showLogoffDialog(this, confirm(() -> mPresenter.logoff())));
        mPresenter.userInfo();
    }

    /**
     * Turns a Runnable into the dialog callback: confirm runs it, and cancel does nothing.
     */
    private static LogoutCallback confirm(Runnable action) {
        return new LogoutCallback() {
            @Override
            public void onConfirm() {
                action.run();
            }

            @Override
            public void clickCancel() {
            }
        };
    }

    @Override
    public void userInfoResponse(UserInfo userInfo, boolean success) {
        // On failure, the stored values shown at start stay on screen.
        if (success && userInfo != null) {
            name.setText(userInfo.name);
            mobile.setText(userInfo.mobile);
        }
    }

    @Override
    public void bindResponse(LoginData data, boolean success, String tips) {
        // The tip is shown whatever the outcome, so a failed bind still tells the user what
        // happened.
        ToastUtils2.show(tips);
        if (success && data != null) {
            // Stores the new data as the user info before showing its phone.
            UserInfoManager.getInstance().setUserInfo(data);
            mobile.setText(data.mobile);
        }
    }

    @Override
    public void logoutResponse(boolean success) {
        endSession(success);
    }

    @Override
    public void logoffResponse(boolean success) {
        endSession(success);
    }

    /** The session ended at the server (or there was none): forgotten here, and the page closes. */
    private void endSession(boolean success) {
        // A failed request leaves both the session and the page as they were, so the user can try
        // again.
        if (!success) {
            ToastUtils2.show(getString(R.string.personal_net_error));
            return;
        }
        tokenInvalid();
    }

    /**
     * Gives the same local result as a successful log-out: the stored user is cleared and the page
     * closes.
     */
    @Override
    public void tokenInvalid() {
        UserInfoManager.getInstance().clearUserInfo();
        finish();
    }

    /**
     * Loading state and messages are not shown on this page.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void killMyself() {
        finish();
    }
}
