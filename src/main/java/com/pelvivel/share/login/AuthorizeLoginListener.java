package com.pelvivel.share.login;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** What a login screen hears from a platform authorisation (AuthorizedLogin). */
public interface AuthorizeLoginListener {
    /** Authorisation cancelled or failed. */
    void authorizeCancel();

    /** The platform's profile of the user: name, iconurl, openid, accessToken. */
    void authorizeSuccess(SHARE_MEDIA platform, Map<String, String> data);
}
