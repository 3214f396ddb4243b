/*
 * Before each test, signs an account in through the app's own login API, saves its token in
 * CallSettings, opens MainActivity and taps the last bottom-bar tab to reach the Me page. The
 * tests then read that page's views from the window's decor view. They cover the profile texts and
 * sign-out, the profile and about rows that open other screens, and the clear-cache row.
 * AppDriver.run and runUntil move app time on, so answers from the server and tap guards can
 * settle.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quatatec.zuilaidian.AppDriver;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.common.http.RequestBodyFactory;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.bean.UserInfoBean;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * J12: the Me tab of a signed-in account shows its profile from the server, its like count and
 * the call-show state; clearing the cache empties the video cache; signing out clears the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();

    /**
     * The main window's decor view, set in signInAndOpenMe. Every test looks up the Me page's
     * views from here.
     */
    private View me;

    @Before
    public void signInAndOpenMe() {
        Map<String, String> account = new HashMap<>();
        account.put("openId", "me-test");
        account.put("accountType", "2");
        account.put("nickName", "小明");
        // blockingFirst waits for the login answer on the test thread. Only the token is saved,
        // with empty strings for the other two fields, so the nickname shown later must come from
        // the server's profile.
        UserInfoBean user = AppApplication.getInstance().getAppComponent().apiService()
                .login(RequestBodyFactory.create(account)).blockingFirst();
        new CallSettings().saveUserInfo(user.data.token, "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // The last child of the tab layout is the Me tab. Counting from the end finds it whatever
        // the number of tabs before it.
        bar.getTabLayout().getChildAt(bar.getTabLayout().getChildCount() - 1).performClick();
        me = main.getWindow().getDecorView();
    }

    @Test
    public void showsTheProfileAndSignsOut() {
        TextView nickName = me.findViewById(R.id.tvNickName);
        // The nickname arrives with the server's answer, so the test waits for it before checking
        // anything else.
        AppDriver.runUntil(() -> "小明".contentEquals(nickName.getText()));
        AppDriver.run(1500); // the profile asked for on resume and on showing the tab both answer
        assertEquals("0", ((TextView) me.findViewById(R.id.tvLikeNum)).getText().toString());
        // The expected text follows whatever call-show state CallSettings holds, since earlier
        // tests may have changed it.
        assertEquals(new CallSettings().isCallShowOpen() ? "已开启" : "未开启",
                ((TextView) me.findViewById(R.id.tvShowOpen)).getText().toString());
        assertEquals("还没有设置专属来电秀哦", ((TextView) me.findViewById(R.id.show_contracts_tv)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.logout).getVisibility());

        me.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Signing out turns the button INVISIBLE rather than GONE, and the nickname is then empty.
        AppDriver.runUntil(() -> me.findViewById(R.id.logout).getVisibility() == View.INVISIBLE);
        assertEquals("", nickName.getText().toString());
    }

    @Test
    public void theProfileRowAndAboutOpenTheirScreens() throws Exception {
        AppDriver.runUntil(() -> "小明".contentEquals(((TextView) me.findViewById(R.id.tvNickName)).getText()));
        me.findViewById(R.id.constLayout).performClick();
        // AppDriver.launch builds the activity for the started intent, so the new screen's views
        // can be read.
        Activity profile = AppDriver.launch(AppDriver.nextStarted()).get();
        assertEquals("小明", ((TextView) profile.findViewById(R.id.tvNickName)).getText().toString());

        AppDriver.run(100); // the click guard takes taps again
        me.findViewById(R.id.llAbout).performClick();
        Activity about = AppDriver.launch(AppDriver.nextStarted()).get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertTrue("the name the app's texts use", AppDriver.findText(about.getWindow().getDecorView(), "最来电") != null);
    }

    @Test
    public void clearingTheCacheEmptiesTheVideoCache() throws Exception {
        // Writes a 4096-byte file into the video cache directory, so clearing has something to
        // remove.
        File video = new File(AppConfig.cacheDir, "cached.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        LinearLayout clear = me.findViewById(R.id.llClear);
        clear.performClick();
        // Right after the tap, the directory is empty, the size label reads zero and a dialog is
        // showing.
        assertEquals(0, new File(AppConfig.cacheDir).list().length);
        assertEquals("0KB", ((TextView) me.findViewById(R.id.tvCacheSize)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppDriver.run(100); // the click guard takes taps again
    }
}
