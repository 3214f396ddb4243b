/*
 * Calls LoginActivity's authorization callback directly with a hand-built profile map, as if the
 * platform login had answered. It then checks what the sign-in leaves in UserInfoManager. A
 * profile with an openid must end with the activity finishing and a stored name and non-empty
 * token; an empty profile must leave the screen open.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserInfoManager;

/** J12: the login screen signs in at the server with the platform's profile of the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTestSupport {

    @Test
    public void platformProfileSignsInAtTheServer() throws Exception {
        // Cleared first so the name and token checked afterwards can only come from this sign-in.
        UserInfoManager.getInstance().clearUserInfo();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-1");
        profile.put("name", "晴天");
        profile.put("iconurl", "/static/avatar.png");
        profile.put("accessToken", "at-1");

        activity.authorizeSuccess(SHARE_MEDIA.WEIXIN, profile);
        // The server's answer arrives on the main looper, so the test waits for the finish before
        // reading the stored user.
        await(activity::isFinishing);

        assertEquals("晴天", UserInfoManager.getInstance().getName());
        assertFalse(UserInfoManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void profileWithoutOpenIdStaysOnTheScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty map carries no openid.
        activity.authorizeSuccess(SHARE_MEDIA.WEIXIN, new HashMap<>());
        // Checked at once, without running the looper, so only what the callback did synchronously
        // is seen.
        assertFalse(activity.isFinishing());
    }
}
