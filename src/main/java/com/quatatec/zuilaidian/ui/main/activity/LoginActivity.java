/*
 * Runs third-party sign-in through WeChat or QQ and then closes the screen once the app's own
 * login request succeeds. A button tap checks that the chosen platform app is installed and then
 * asks the social SDK for the user's profile. The SDK's results come back through authListener,
 * which shows a loading dialog and turns the profile into a login request body for the presenter.
 * The presenter calls onLoginSuccess, which finishes the activity. The loginDialog field is the
 * state shared by the listener callbacks, dismissLoginDialog and onDestroy.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.common.http.RequestBodyFactory;
import com.quatatec.zuilaidian.mvp.BaseView;
import com.quatatec.zuilaidian.ui.main.presenter.LoginPresenter;
import com.quatatec.zuilaidian.utils.EventStatistics;
import com.quatatec.zuilaidian.utils.PlatformInstallChecker;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.callhelper.LoadingDialogUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements BaseView {


    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.llWX)
    LinearLayout mLlWX;
    @BindView(R.id.llQQ)
    LinearLayout mLlQQ;
    /**
     * accountType codes sent in the login body: a QQ login sends "1" and a WeChat login sends "2".
     */
    private final int qqLoginType = 1;
    private final int wxLoginType = 2;


    /**
     * 登录提示弹框
     */
    private Dialog loginDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        EventStatistics.onEvent("登陆界面");
    }

    @Override
    public void netError() {
    }

    /**
     * attachView gives the injected presenter this activity as its view, so it can call
     * onLoginSuccess or netError; it must come after appComponent.inject, which sets mPresenter.
     */
    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
        mPresenter.attachView(this);
    }

    /**
     * Reached only after the login request triggered from authListener.onComplete succeeds; the
     * loading dialog is not dismissed here but in onDestroy.
     */
    @Override
    public void onLoginSuccess(BaseEntity entity) {
        finish();
    }


    /**
     * Each tap records an analytics event first; the WeChat and QQ branches start authorization
     * only when the platform app is installed, otherwise a short toast shows and nothing else
     * happens.
     */
    @OnClick({R.id.llWX, R.id.llQQ, R.id.backImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                EventStatistics.onEvent("返回");
                finish();
                break;
            case R.id.llWX:
                EventStatistics.onEvent("微信登陆");
                //微信
                if (PlatformInstallChecker.isInstalled(this, SHARE_MEDIA.WEIXIN)) {
                    // The profile request reports back through authListener: onStart, then exactly
                    // one of onComplete, onError or onCancel.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llQQ:
                EventStatistics.onEvent("QQ登陆");
                //qq
                if (PlatformInstallChecker.isInstalled(this, SHARE_MEDIA.QQ)) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                } else {
                    Toast.makeText(AppApplication.getInstance(), "您未安装手机QQ", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Shared by both platforms; the media argument in onComplete tells which branch builds the
     * body.
     */
    UMAuthListener authListener= new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Any earlier dialog is dismissed first so that loginDialog refers to a single dialog
            // if a second attempt starts before the first one ends.
            dismissLoginDialog();
            loginDialog = LoadingDialogUtils.createLoadingDialog(mContext, "登录中...", true);
            loginDialog.show();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only the key names are logged, not the profile values.
            Log.d("LoginActivity", "data==" + map.keySet());
            // Both branches send the same four fields (openId, accountType, nickName,
            // avatarAddress) and differ only in the accountType code; a key missing from the SDK
            // map puts a null value into the body.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                String openId = map.get("openid");
                String iconUrl = map.get("iconurl");
                String name = map.get("name");
                String unionid = map.get("unionid");
                String gender = map.get("gender");
                String city = map.get("city");

                Map<String, String> bodyParams = new HashMap<>();
                bodyParams.put("openId", openId);
                bodyParams.put("accountType", String.valueOf(wxLoginType));
                bodyParams.put("nickName", name);
                bodyParams.put("avatarAddress", iconUrl);
                // The body goes to the presenter as-is; success ends in onLoginSuccess.
                RequestBody requestBody = RequestBodyFactory.create(bodyParams);
                mPresenter.login(requestBody);

            }else if (share_media == SHARE_MEDIA.QQ) {
                String openId = map.get("openid");
                String iconUrl = map.get("iconurl");
                String name = map.get("name");
                String gender = map.get("gender");
                String city = map.get("city");
                Map<String, String> bodyParams = new HashMap<>();
                bodyParams.put("openId", openId);
                bodyParams.put("accountType", String.valueOf(qqLoginType));
                bodyParams.put("nickName", name);
                bodyParams.put("avatarAddress", iconUrl);
                RequestBody requestBody = RequestBodyFactory.create(bodyParams);
                mPresenter.login(requestBody);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The message is checked for null before contains, because getMessage may return null;
            // only this one error text gets a toast, and every error closes the dialog.
            if (throwable.getMessage() != null && throwable.getMessage().contains("没有安装应用")){
                ToastUtils.showShort("没有安装应用");
            }
            dismissLoginDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissLoginDialog();
        }
    };

    /**
     * Calling it again is harmless: nulling the field makes later calls skip the dismiss.
     */
    private void dismissLoginDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears a dialog still showing when the screen closes, such as the one left up after a
        // successful login.
        dismissLoginDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(permissions[0]);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDK receives the activity result here; without this forwarding the platform
        // authorization cannot finish and authListener is not called back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
