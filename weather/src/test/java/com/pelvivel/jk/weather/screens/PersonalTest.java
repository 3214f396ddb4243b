/*
 * Signs in through LoginActivity with only an openid, opens PersonalActivity and waits for the
 * profile name loaded from the server. It then logs out through the confirmation dialog. Once the
 * screen finishes, the local token must be null. A direct HTTP request to user/info with the old
 * token must answer code 1004. The get helper sends that request outside the app, so the last
 * check sees the server's own session state.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.UserInfoManager;

/** J13: the personal page shows the server's profile; logging out ends the session there and here. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends ScreenTestSupport {

    @Test
    public void showsProfileAndLogsOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.authorizeSuccess(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "wx-personal"));
        await(login::isFinishing);
        // Kept before the logout, because the logout clears it locally and the server check below
        // still needs it.
        String token = UserInfoManager.getInstance().getToken();

        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView name = personal.findViewById(R.id.personal_name);
        // Waits for the name prefix the server's profile supplies, which shows the page has loaded
        // it.
        await(() -> name.getText().toString().startsWith("用户"));

        personal.findViewById(R.id.personal_logout).performClick();
        // The logout click opens a dialog; the latest dialog shown is taken and its yes button
        // clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        await(personal::isFinishing);
        assertNull(UserInfoManager.getInstance().getToken());
        // the server forgot the session too
        assertEquals(1004, new org.json.JSONObject(get("user/info", token)).getInt("code"));
    }

    /**
     * Plain HttpURLConnection GET with the token header; the \A delimiter matches only the start
     * of input, so next() returns the whole body as one string.
     */
    private static String get(String path, String token) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.getBaseUrl() + path).openConnection();
        c.setRequestProperty("token", token);
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
