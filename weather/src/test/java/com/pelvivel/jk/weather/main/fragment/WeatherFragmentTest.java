package com.pelvivel.jk.weather.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;
import com.quatatec.adengine.widget.FixViewFlipper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.CacheHelper;
import unnamed.PreferenceStore;
import weatherserver.WeatherServer;

/** A city's page: pull-to-refresh asks the server again; the cards under the real-time one show the server's groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherFragmentTest {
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
        PreferenceStore.getInstance().remove(CACHE_KEY);
        SmartRefreshLayout refresh = root.findViewById(R.id.weather_fragment_refreshlayout);
        assertTrue(refresh.autoRefresh());
        WeatherDriver.runUntil(() -> !PreferenceStore.getInstance().getString(CACHE_KEY, "").isEmpty());
    }

    /** Scrolls the city page until a view with the id is laid out, and returns it. */
    static <T extends View> T scrollTo(View root, int id) {
        RecyclerView page = root.findViewById(R.id.weather_fragment_recyclerview);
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
        List<Days16Bean.DaysEntity> days = WeatherPresenter.readCachedDays("101020100");
        assertEquals(16, days.size());
        assertEquals(days.size(), cells.getChildCount());
        for (int i = 0; i < days.size(); i++) {
            View cell = cells.getChildAt(i);
            assertEquals(days.get(i).maxTemp + "°", ((TextView) cell.findViewById(R.id.day_weather_temper)).getText().toString());
            assertEquals(days.get(i).minTemp + "°", ((TextView) cell.findViewById(R.id.night_weather_temper)).getText().toString());
        }
        assertEquals("明天", ((TextView) cells.getChildAt(1).findViewById(R.id.weather_week_day_txt)).getText().toString());
        assertEquals("东风", ((TextView) cells.getChildAt(0).findViewById(R.id.weather_wind_direction)).getText().toString());
    }

    @Test
    public void forecastVideoCardShowsTheServersVideo() {
        CacheHelper.getInstance().markRefreshed(); // a start within the kept weather's life asks for the video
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
        WeatherDriver.runUntil(() -> flipper.isShown() && flipper.getChildCount() == 3);
        RecyclerView page = root.findViewById(R.id.weather_fragment_recyclerview);
        assertEquals(1, page.getChildAdapterPosition(root.findViewById(R.id.rl_news_item_root)));
        String[] titles = {"寒潮来袭 注意添衣保暖", "北方迎来今冬首场降雪", "周末晴好 适宜出行"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) flipper.getChildAt(i)).getText().toString());
        }
        assertTrue(flipper.isFlipping());
        while (WeatherDriver.nextStarted() != null) {
            // the screens the start opened
        }
        int shown = flipper.getDisplayedChild();
        root.findViewById(R.id.rl_news_item_root).performClick();
        Intent article = WeatherDriver.nextStarted();
        assertEquals(WebpageActivity.class.getName(), article.getComponent().getClassName());
        WebPageEntity entity = (WebPageEntity) article.getSerializableExtra("webpage_entity");
        assertEquals(titles[shown], entity.title);
        assertEquals(server.getBaseUrl() + "news/article/" + new int[] {1, 2, 5}[shown], entity.url);
    }
}
