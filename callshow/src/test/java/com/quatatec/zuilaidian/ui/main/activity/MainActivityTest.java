package com.quatatec.zuilaidian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quatatec.zuilaidian.AppDriver;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * J02 and J03: Main builds its tabs from the server's dictionary, switches pages by tab and by
 * the type of a new intent, leaves on a second back press; its home page shows the hot videos, the guide's header video first,
 * and a tap opens that video in the detail pager.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMain() {
        // blockingFirst waits for the first dictionary the API emits, so it is saved before Main's
        // setup reads it.
        AppDictionaryData.save(AppApplication.getInstance().getAppComponent().apiService().getDictionary().blockingFirst());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void tabsFollowTheDictionaryAndSwitchPages() {
        BottomBar bar = main.findViewById(R.id.bottomBar);
        LinearLayout tabs = bar.getTabLayout();
        String[] titles = {"首页", "探索", "推荐", "小视频", "我的"};
        // Five tabs in this order, each checked by its title.
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], bar.getItem(i).getmTitle());
        }

        // Tapping the fifth tab must select position 4 and show the me page, found by type among
        // Main's fragments.
        tabs.getChildAt(4).performClick();
        AppDriver.run(200);
        assertEquals(4, bar.getCurrentItemPosition());
        assertFalse(meFragment().isHidden());
    }

    /** Selects the tab of the intent's type and gives the title of the tab then shown. */
    private static String tabOfType(ActivityController<MainActivity> main, String type) {
        // newIntent hands the type extra to the already running Main; 200 ms of looper time lets
        // the tab switch finish.
        main.newIntent(new Intent().putExtra("type", type));
        AppDriver.run(200);
        BottomBar bar = main.get().findViewById(R.id.bottomBar);
        return bar.getItem(bar.getCurrentItemPosition()).getmTitle();
    }

    @Test
    public void intentTypeSelectsItsTabAndSkipsATabNotThere() {
        // Each type names one tab: wode, video, recommend and home select 我的, 小视频, 推荐 and 首页 in
        // turn.
        assertEquals("我的", tabOfType(controller, "wode"));
        assertEquals("小视频", tabOfType(controller, "video"));
        assertEquals("推荐", tabOfType(controller, "recommend"));
        assertEquals("首页", tabOfType(controller, "home"));

        // A fresh Main is built with no saved dictionary, while the first Main keeps its tabs;
        // after wode selects 我的, recommend leaves the selection on 我的, since that Main has no such
        // tab.
        AppDictionaryData.save(null);
        ActivityController<MainActivity> plain = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("我的", tabOfType(plain, "wode"));
        assertEquals("我的", tabOfType(plain, "recommend"));
    }

    @Test
    public void secondBackPressLeaves() {
        // The first press only shows the press-again toast; the second, with no delay between
        // them, finishes Main.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.press_exit_again), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsHotVideosAndOpensOne() {
        View decor = main.getWindow().getDecorView();
        // runUntil spins the looper for at most 10 s until the home page's loaded list shows this
        // text.
        AppDriver.runUntil(() -> AppDriver.findText(decor, "设置来电秀") != null);
        assertNotNull(AppDriver.findText(decor, "海边日落"));

        ((View) AppDriver.findText(decor, "设置来电秀").getParent()).performClick();
        // The tap went to the text's parent item; nextStarted gives the activity it asked for,
        // which must be the video detail pager.
        Intent details = AppDriver.nextStarted();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    private Fragment meFragment() {
        // Searches the support fragments by type; if Main holds no me page, the AssertionError
        // fails the test with a clear message.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no me page");
    }
}
