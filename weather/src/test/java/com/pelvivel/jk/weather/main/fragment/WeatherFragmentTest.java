/*
 * Tests Shanghai's city page in MainActivity against one weather server per class, each test
 * starting from openShanghai. scrollTo walks the page's RecyclerView one position at a time until
 * a card's view is attached, because RecyclerView only binds items near the screen. The news tests
 * set key and secret as system properties and request the app config first. clearNewsSettings
 * removes both properties after every test, so a later test sees neither.
 */
package com.pelvivel.jk.weather.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.config.ConfigRequest;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;
import com.quatatec.adengine.widget.FixViewFlipper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.CacheHelper;
import unnamed.PreferenceStore;
import weatherserver.WeatherServer;

/** A city's page: pull-to-refresh asks the server again; the cards under the real-time one show the server's groups, the news card its channels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherFragmentTest {
    /**
     * Preference key under which the page stores the server's groups for 101020100;
     * pullToRefreshAsksAgain removes it and waits for it to be written again.
     */
    private static final String CACHE_KEY = "weather_group_cache_101020100";
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void clearNewsSettings() {
        System.clearProperty("news.YOUR_SECRET_KEY");
        System.clearProperty("news.YOUR_APP_SECRET");
    }

    /**
     * Shared with the other page tests; waiting on 4~9° means the server's answer for the followed
     * city is on screen before the caller looks further.
     */
    static View openShanghai() {
        WeatherDriver.followCity("101020100", "黄浦区");
        MainActivity main = WeatherDriver.startMain().get();
        View root = main.getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "4~9°") != null);
        return root;
    }

    @Test
    public void pullToRefreshAsksAgain() {
        View root = openShanghai();
        // Removing the stored groups first means a non-empty value afterwards can only come from
        // the refresh's request.
        PreferenceStore.getInstance().remove(CACHE_KEY);
        SmartRefreshLayout refresh = root.findViewById(R.id.weather_fragment_refreshlayout);
        assertTrue(refresh.autoRefresh());
        WeatherDriver.runUntil(() -> !PreferenceStore.getInstance().getString(CACHE_KEY, "").isEmpty());
    }

    /** Scrolls the city page until a view with the id is laid out, and returns it. */
    static <T extends View> T scrollTo(View root, int id) {
        RecyclerView page = root.findViewById(R.id.weather_fragment_recyclerview);
        // Bounded by the adapter's item count, so a card that is never bound makes the method
        // return null instead of looping; each step gets 100 ms of looper time to lay out.
        for (int i = 0; i < page.getAdapter().getItemCount() && page.findViewById(id) == null; i++) {
            page.scrollToPosition(i);
            WeatherDriver.run(100);
        }
        return page.findViewById(id);
    }

    @Test
    public void fifteenDayCardShowsTheServersDays() {
        View root = openShanghai();
        ViewGroup cells = scrollTo(root, R.id.ll_fifteen_day_weather);
        // The expected values come from the presenter's stored days, so cells are compared with
        // what was kept from the server, not with fixed numbers.
        List<Days16Bean.DaysEntity> days = WeatherPresenter.readCachedDays("101020100");
        assertEquals(16, days.size());
        assertEquals(days.size(), cells.getChildCount());
        for (int i = 0; i < days.size(); i++) {
            View cell = cells.getChildAt(i);
            assertEquals(days.get(i).maxTemp + "°", ((TextView) cell.findViewById(R.id.day_weather_temper)).getText().toString());
            assertEquals(days.get(i).minTemp + "°", ((TextView) cell.findViewById(R.id.night_weather_temper)).getText().toString());
        }
        // Cell 1 is labelled 明天, so cell 0 is the current day.
        assertEquals("明天", ((TextView) cells.getChildAt(1).findViewById(R.id.weather_week_day_txt)).getText().toString());
        assertEquals("东风", ((TextView) cells.getChildAt(0).findViewById(R.id.weather_wind_direction)).getText().toString());
    }

    @Test
    public void forecastVideoCardShowsTheServersVideoOnTheNextStart() {
        // Both preferences are removed so the first start fetches weather afresh and no stored
        // video is reused.
        PreferenceStore.getInstance().remove(CacheHelper.KEY_LAST_REFRESH);
        PreferenceStore.getInstance().remove("weather_video_cache");
        openShanghai(); // its weather loaded: a start within the kept weather's life asks for the video
        View root = openShanghai();
        scrollTo(root, R.id.video_banner);
        WeatherDriver.runUntil(() -> {
            TextView title = root.findViewById(R.id.video_slide_title);
            return title != null && title.isShown() && "天气预报".contentEquals(title.getText());
        });
    }

    @Test
    public void headlineCardShowsTheServersHeadlinesAndOpensOne() {
        View root = openShanghai();
        FixViewFlipper flipper = scrollTo(root, R.id.middle_news_flipper);
        // Three children mean every headline has been added to the flipper.
        WeatherDriver.runUntil(() -> flipper.isShown() && flipper.getChildCount() == 3);
        RecyclerView page = root.findViewById(R.id.weather_fragment_recyclerview);
        // The headline card must be item 1 of the page's adapter.
        assertEquals(1, page.getChildAdapterPosition(root.findViewById(R.id.rl_news_item_root)));
        String[] titles = {"寒潮来袭 注意添衣保暖", "北方迎来今冬首场降雪", "周末晴好 适宜出行"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) flipper.getChildAt(i)).getText().toString());
        }
        assertTrue(flipper.isFlipping());
        // Drains the intents started so far, so the nextStarted after the click returns the
        // article's intent.
        while (WeatherDriver.nextStarted() != null) {
            // the screens the start opened
        }
        // The child shown at click time decides which headline opens, so it is read just before
        // the click.
        int shown = flipper.getDisplayedChild();
        root.findViewById(R.id.rl_news_item_root).performClick();
        Intent article = WeatherDriver.nextStarted();
        assertEquals(WebpageActivity.class.getName(), article.getComponent().getClassName());
        WebPageEntity entity = (WebPageEntity) article.getSerializableExtra("webpage_entity");
        assertEquals(titles[shown], entity.title);
        // Article ids 1, 2 and 5 are indexed by the shown child; for example, child 2 expects the
        // base URL plus news/article/5.
        assertEquals(server.getBaseUrl() + "news/article/" + new int[] {1, 2, 5}[shown], entity.url);
    }

    /** The city page scrolled to its news card, with the server's config (as the flash screen asks for it): the news switch on. */
    private static View openNewsCard() {
        // Set before requesting the config; clearNewsSettings removes it after the test.
        System.setProperty("news.YOUR_SECRET_KEY", "news-stand-in-key");
        new ConfigRequest().requestConfigData(RuntimeEnvironment.getApplication(), true);
        // Waits until the config has turned the news switch on, so the page opened next includes
        // the news card.
        WeatherDriver.runUntil(AppConfigHelper::isOpenNewsMain);
        View root = openShanghai();
        scrollTo(root, R.id.weather_news_tablayout);
        return root;
    }

    @Test
    public void newsCardShowsTheChannelsAndTheFirstChannelsArticles() {
        System.setProperty("news.YOUR_APP_SECRET", "news-stand-in-secret");
        View root = openNewsCard();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "寒潮南下 多地气温骤降") != null);
        View tabs = root.findViewById(R.id.weather_news_tablayout);
        for (String channel : new String[]{"推荐", "本地", "天气"}) {
            TextView text = WeatherDriver.findText(tabs, channel);
            View tab = (View) text.getParent();
            View pill = tab.findViewById(R.id.layout_bg_animation);
            // each tab as wide as its text, all in view
            assertTrue(channel, text.getWidth() > 0 && pill.getWidth() == text.getWidth() && tab.getRight() <= tabs.getWidth());
            assertEquals(channel, "推荐".equals(channel), tab.isSelected());
        }
        assertNotNull(WeatherDriver.findText(root, "北方迎来今冬首场降雪"));

        // "not interested" deletes the article's row from its channel's list
        View row = (View) WeatherDriver.findText(root, "寒潮南下 多地气温骤降").getParent();
        // The row's parent is kept so there is still a view to search once the row is gone.
        View list = (View) row.getParent();
        row.findViewById(R.id.iv_delete).performClick();
        WeatherDriver.run(500);
        assertNull(WeatherDriver.findText(list, "寒潮南下 多地气温骤降"));
        // Only the dismissed article leaves; the other article of the same channel stays.
        assertNotNull(WeatherDriver.findText(list, "北方迎来今冬首场降雪"));
    }

    @Test
    public void aRefusedNewsSignatureFoldsTheNewsCard() {
        // no app secret set: the channel list is signed with the placeholder, which the server refuses
        View root = openNewsCard();
        View card = root.findViewById(R.id.rel_root_news);
        // The folded height is 50 dp in pixels; with the xhdpi qualifier the density is 2.0,
        // giving 100 px.
        int folded = Math.round(50 * card.getResources().getDisplayMetrics().density);
        WeatherDriver.runUntil(() -> card.getLayoutParams().height == folded);
        // Besides folding, the loading view must be hidden and no 推荐 tab shown.
        assertEquals(View.GONE, root.findViewById(R.id.comm_loading_statusview).getVisibility());
        assertNull(WeatherDriver.findText(card, "推荐"));
    }
}
