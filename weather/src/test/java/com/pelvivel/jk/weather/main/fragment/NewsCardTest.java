package com.pelvivel.jk.weather.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.config.ConfigRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import weatherserver.WeatherServer;

/** The news card at the bottom of a city page: the server's channels as tabs, the first channel's stream. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsCardTest {
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("news.YOUR_SECRET_KEY", "news-stand-in-key");
        // the server's config (as the flash screen asks for it) has the news switch on
        new ConfigRequest().requestConfigData(RuntimeEnvironment.getApplication(), true);
        WeatherDriver.runUntil(AppConfigHelper::isOpenNewsMain);
    }

    @After
    public void tearDown() {
        System.clearProperty("news.YOUR_SECRET_KEY");
        System.clearProperty("news.YOUR_APP_SECRET");
    }

    @Test
    public void cardShowsTheChannelsAndTheFirstChannelsArticles() {
        System.setProperty("news.YOUR_APP_SECRET", "news-stand-in-secret");
        View root = WeatherFragmentTest.openShanghai();
        WeatherFragmentTest.scrollTo(root, R.id.weather_news_tablayout);
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "寒潮南下 多地气温骤降") != null);
        View tabs = root.findViewById(R.id.weather_news_tablayout);
        for (String channel : new String[]{"推荐", "本地", "天气"}) {
            assertNotNull(channel, WeatherDriver.findText(tabs, channel));
        }
        assertNotNull(WeatherDriver.findText(root, "北方迎来今冬首场降雪"));

        // "not interested" deletes the article's row from its channel's list
        View row = (View) WeatherDriver.findText(root, "寒潮南下 多地气温骤降").getParent();
        View list = (View) row.getParent();
        row.findViewById(R.id.iv_delete).performClick();
        WeatherDriver.run(500);
        assertNull(WeatherDriver.findText(list, "寒潮南下 多地气温骤降"));
        assertNotNull(WeatherDriver.findText(list, "北方迎来今冬首场降雪"));
    }

    @Test
    public void aRefusedSignatureFoldsTheCard() {
        // no app secret set: the request is signed with the placeholder, which the server refuses
        View root = WeatherFragmentTest.openShanghai();
        WeatherFragmentTest.scrollTo(root, R.id.weather_news_tablayout);
        View card = root.findViewById(R.id.rel_root_news);
        int folded = Math.round(50 * card.getResources().getDisplayMetrics().density);
        WeatherDriver.runUntil(() -> card.getLayoutParams().height == folded);
        assertEquals(View.GONE, root.findViewById(R.id.comm_loading_statusview).getVisibility());
        assertNull(WeatherDriver.findText(card, "推荐"));
    }
}
