/*
 * Login screen offering WeChat authorization and a one-key phone-number login, both ending in a
 * JSON RequestBody handed to LoginPresenter. Clicks are debounced through ClickUtil, and every
 * button except back also requires a network connection. The phone path waits for a code from an
 * OneKeyLoginManager callback, then calls login and posts the returned token through syLogin. The
 * WeChat path starts authorization, and authorizeSuccess posts the openId and profile data through
 * wxLogin. loginRespose takes the presenter's result, stores the user and closes the screen, while
 * startLoadingAnimation and stopLoadingAnimation toggle the Lottie overlay and NavUtil.sEnabled
 * around pending steps.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.agile.frame.di.component.AppComponent;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.LoginPresenter;
import com.pelvivel.share.login.AuthorizeLoginListener;
import com.pelvivel.share.login.AuthorizedLogin;
import com.pelvivel.share.login.PayShareApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quatatec.adengine.utils.GsonUtils;
import com.quatatec.statistic.UserCenterPageStatisticUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickUtil;
import unnamed.LoadingDialogManager;
import unnamed.LogUtils2;
import unnamed.LoginCallback;
import unnamed.LoginComponentBuilder;
import unnamed.LoginContract;
import unnamed.LoginData;
import unnamed.LoginTokenBean;
import unnamed.LottieHelper;
import unnamed.NavUtil;
import unnamed.NetworkUtils;
import unnamed.OneKeyLoginManager;
import unnamed.ToastUtils2;
import unnamed.UserInfoManager;

public class LoginActivity extends BaseBusinessPresenterActivity<LoginPresenter> implements LoginContract.LoginView, View.OnClickListener, AuthorizeLoginListener {

    @BindView(R.id.login_app_back)
    public ImageView backIv;
    @BindView(R.id.login_app_wx_login_rlyt)
    public RelativeLayout wxLoginRlyt;

    @BindView(R.id.login_app_other_login_rlyt)
    public RelativeLayout otherLoginRlyt;

    @BindView(R.id.login_app_ks_login)
    public TextView ksLoginTv;

    @BindView(R.id.login_app_loading)
    public LottieAnimationView lottieView;

    @BindView(R.id.login_app_loading_rlyt)
    public RelativeLayout loadingRlyt;

    /**
     * Toast texts filled from string resources by initLogoView during initData.
     */
    public String autherError = "";
    public String login4GError = "";
    public String loginErrorRetry = "";
    public String networkError = "";

    /**
     * Stays null until initLogoView runs, which is why stopLoadingAnimation checks it.
     */
    public LottieHelper mLottieHelper = null;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initLogoView();
        initListener();
    }

    private void initListener() {
        wxLoginRlyt.setOnClickListener(this);
        otherLoginRlyt.setOnClickListener(this);
        ksLoginTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // Registers this activity for the shared AuthorizedLogin callbacks; it is paired with
        // releaseAuthorizeLogin in onDestroy.
        AuthorizedLogin.getInstance().setAuthorizedLoginListener(this);
    }

    private void initLogoView() {
        autherError = getResources().getString(R.string.auth_error_retry);
        login4GError = getResources().getString(R.string.login_4g_error);
        loginErrorRetry = getResources().getString(R.string.login_failed_retry);
        networkError = getResources().getString(R.string.personal_net_error);
        mLottieHelper = new LottieHelper(lottieView);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the login component and injects dependencies into this activity.
        LoginComponentBuilder.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    /**
     * These contract hooks do nothing here. Progress is shown through the Lottie overlay instead.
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
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void finish() {
        // Stopping the overlay here covers every route that closes this screen, including back and
        // a successful login.
        stopLoadingAnimation();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks are dropped before any other handling, including back.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Back is handled before the network check, so the screen can still be left while offline.
        if (id == backIv.getId()) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_down_login);
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils2.show(networkError);
            return;
        }
        if (id == wxLoginRlyt.getId()) {
            loginByWechat();

            //统计：【个人中心页】微信登录按钮点击
            UserCenterPageStatisticUtil.personalCenterClick("wxlogin");
        } else if (id == ksLoginTv.getId()) {
            // The overlay starts before the callback is registered, so it is already showing when
            // the first code arrives.
            startLoadingAnimation();
            //统计：【个人中心页】本机号码一键登录按钮点击
            UserCenterPageStatisticUtil.personalCenterClick("sylogin");
            // The callback code decides what happens next. Code 1022 moves on to loginByPhone,
            // code 1014 re-initializes the manager and registers this same callback again, and any
            // other code stops the overlay and shows login4GError.
            OneKeyLoginManager.setCallback(new LoginCallback() {
                @Override
                public void onResult(int type, int code, String message) {
                    if (code == 1022) {
                        loginByPhone();
                    } else if (code == 1014) {
                        // re-initialise and wait for this callback again
                        stopLoadingAnimation();
                        OneKeyLoginManager.init(MainApp.sApplication, "");
                        OneKeyLoginManager.setCallback(this);
                    } else {
                        stopLoadingAnimation();
                        ToastUtils2.show(login4GError);
                    }
                }
            });
        }
    }



    private void loginByPhone() {
        // Shows the manager's loading dialog before the token request starts.
        LoadingDialogManager.getInstance().show(OneKeyLoginManager.createLoadingDialog(this, "本机号码一键登录"));
        OneKeyLoginManager.login(new LoginCallback() {
            @Override
            public void onResult(int type, int code, String message) {
                try {
                    LogUtils2.e("dkk", "===>>> 闪 type = " + type + " code = " + code);
                    // The callback message is parsed into LoginTokenBean. A null result ends the
                    // attempt with loginErrorRetry.
                    LoginTokenBean loginTokenBean = GsonUtils.init().fromJsonObject(message, LoginTokenBean.class);
                    if (loginTokenBean == null) {
                        ToastUtils2.show(loginErrorRetry);
                        stopLoadingAnimation();
                        return;
                    }
                    // For type 102, only a code other than 1000 ends the attempt. Code 1000 leaves
                    // the overlay running and posts nothing.
                    if (type == 102) {
                        if (code != 1000) {
                            ToastUtils2.show(login4GError);
                            stopLoadingAnimation();
                        }
                    } else {
                        // Any other type with a non-empty token becomes a body like {"token":"t"}
                        // posted through syLogin. The overlay keeps running until loginRespose.
                        if (!TextUtils.isEmpty(loginTokenBean.token) && mPresenter != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("token", loginTokenBean.token);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
                            Log.w("dkk", "===>>> 闪 token received");
                            ((LoginPresenter)mPresenter).syLogin(requestBody);
                        } else {
                            stopLoadingAnimation();
                            OneKeyLoginManager.dismiss();
                            ToastUtils2.show(loginErrorRetry);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or posting ends the attempt the same way as a
                    // missing token: the manager is dismissed, the overlay stops and a retry toast
                    // is shown.
                    e.printStackTrace();
                    OneKeyLoginManager.dismiss();
                    stopLoadingAnimation();
                    ToastUtils2.show(loginErrorRetry);
                }
            }
        });
    }


    private void loginByWechat() {
        boolean installWx = AuthorizedLogin.getInstance().isInstallWx(this);
        // Without WeChat installed, the overlay is never started, so there is nothing to stop.
        if (!installWx) {
            ToastUtils2.show("请检查是否安装微信");
            return;
        }
        startLoadingAnimation();
        AuthorizedLogin.getInstance().delAuthorized(this, SHARE_MEDIA.WEIXIN);
        AuthorizedLogin.getInstance().userWeiChatLogin(this);
    }


    /**
     * 授权取消
     */
    @Override
    public void authorizeCancel() {
        ToastUtils2.show(autherError);
        stopLoadingAnimation();
    }

    /**
     * 授权成功
     *
     * @param platform 授权平台
     * @param data     获取到包含微信信息的集合
     */
    @Override
    public void authorizeSuccess(SHARE_MEDIA platform, Map<String, String> data) {
        // Each early return in this method stops the overlay itself, because the presenter, and so
        // loginRespose, is never reached.
        if (data == null) {
            ToastUtils2.show(autherError);
            stopLoadingAnimation();
            return;
        }

        LogUtils2.e("dkk", "===>>> 微信授权数据：keys = " + data.keySet());

        if (mPresenter == null) {
            ToastUtils2.show(autherError);
            stopLoadingAnimation();
            return;
        }
        // Values read from the authorization map. Only openid is required; any of the other three
        // that is null is left out of the body, since JSONObject.put with a null value stores
        // nothing.
        String nickName = data.get("name");
        String avatar = data.get("iconurl");
        String openId = data.get("openid");
        String accessToken = data.get("accessToken");
        if (TextUtils.isEmpty(openId)) {
            ToastUtils2.show(autherError);
            stopLoadingAnimation();
            return;
        }
        // Builds a body such as {"openId":"o1","nickName":"n","avatar":"a","wechatToken":"t"} for
        // wxLogin.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", openId);
            jsonObject.put("nickName", nickName);
            jsonObject.put("avatar", avatar);
            jsonObject.put("wechatToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        mPresenter.wxLogin(requestBody);
    }

    /**
     * Receives the presenter's result for both paths and shows the message first, whatever the
     * outcome. A null loginData stops the overlay and dismisses the one-key manager. Otherwise
     * loginType "shanyan" or "wechat" picks the success statistic, the user is stored through
     * UserInfoManager, and the screen closes.
     */
    @Override
    public void loginRespose(LoginData loginData, String loginType, String message) {
        ToastUtils2.show(message);
        if (loginData == null) {
            stopLoadingAnimation();
            OneKeyLoginManager.dismiss();
            return;
        }
        if (TextUtils.equals(loginType, "shanyan")) {
            //统计：【个人中心页】本机号码一键登录成功
            UserCenterPageStatisticUtil.loginSuccess("sylogin_success");
        } else if (TextUtils.equals(loginType, "wechat")) {
            //统计：【个人中心页】微信登录成功
            UserCenterPageStatisticUtil.loginSuccess("wxlogin_success");
        }
        UserInfoManager.getInstance().setUserInfo(loginData);
        // dismiss is called both before and after finish, each time in its own try block, so an
        // exception from it cannot stop the login from completing.
        try {
            OneKeyLoginManager.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopLoadingAnimation();
        finish();
        try {
            OneKeyLoginManager.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to PayShareApplication after the default handling.
        PayShareApplication.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AuthorizedLogin.getInstance().releaseAuthorizeLogin();
    }

    /**
     * Does nothing unless both views are bound. It shows the overlay, plays loading.json on an
     * endless loop with images from the loading asset folder, and sets NavUtil.sEnabled, which
     * stopLoadingAnimation clears.
     */
    public void startLoadingAnimation() {
        if (loadingRlyt != null && lottieView != null) {
            loadingRlyt.setVisibility(View.VISIBLE);
            lottieView.setImageAssetsFolder("loading");
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            mLottieHelper.play(this, null, "loading.json");
            NavUtil.sEnabled = true;
        }
    }

    /**
     * Every step is null-checked, so this can run when nothing was started, as finish does on
     * back.
     */
    public void stopLoadingAnimation() {
        LogUtils2.e("dkk", "loading.json 停止播放...");
        if (mLottieHelper != null){
            mLottieHelper.stop();
        }
        if (loadingRlyt != null) {
            loadingRlyt.setVisibility(View.GONE);
        }
        NavUtil.sEnabled = false;
    }
}
