/*
 * Keeps one shared listener and runs WeChat sign-in through Umeng's UMShareAPI. userWeiChatLogin
 * asks for the platform profile, passes completion to authorizeSuccess, and passes error or cancel
 * to authorizeCancel. Set the listener before starting a login and release it when the screen
 * goes. A result that arrives with no listener set is dropped.
 */
package com.pelvivel.share.login;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Platform sign-in through the share SDK: asks the platform (WeChat) for the user's profile and
 * hands it, or the failure, to the registered listener.
 */
public class AuthorizedLogin {
    private static final AuthorizedLogin INSTANCE = new AuthorizedLogin();
    /**
     * One listener for the whole app: setting a new one replaces the previous screen's.
     */
    private AuthorizeLoginListener listener;

    public static AuthorizedLogin getInstance() {
        return INSTANCE;
    }

    public void setAuthorizedLoginListener(AuthorizeLoginListener listener) {
        this.listener = listener;
    }

    public void releaseAuthorizeLogin() {
        listener = null;
    }

    public boolean isInstallWx(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public void delAuthorized(Activity activity, SHARE_MEDIA platform) {
        // Removes the stored authorisation for the platform; no listener is passed, so the outcome
        // is not reported.
        UMShareAPI.get(activity).deleteOauth(activity, platform, null);
    }

    public void userWeiChatLogin(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The map is handed on as the SDK gave it.
                if (listener != null) {
                    listener.authorizeSuccess(platform, data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // An error is reported the same way as a cancel; the Throwable is not passed on.
                onCancel(platform, action);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) {
                    listener.authorizeCancel();
                }
            }
        });
    }
}
