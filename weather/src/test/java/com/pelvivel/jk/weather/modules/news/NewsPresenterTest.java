/*
 * Checks the news presenter's paged stream requests against a WeatherServer, using a real
 * NewsModel built from the app component. A hand-made View records each page handed to getNewsList
 * and each flag passed to cancelLoading. The tests wait on the count of those flags to know that a
 * request has ended. A new server is started for each test, and tearDown stops it and clears the
 * base-URL and key properties, so a key set by one test never reaches the other.
 */
package com.pelvivel.jk.weather.modules.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.agile.frame.utils.AppComponentUtils;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.news.mvp.model.NewsModel;
import com.pelvivel.jk.weather.modules.news.mvp.presenter.NewsPresenter;
import com.pelvivel.jk.weather.news.bean.ResultBean;
import com.quatatec.adengine.bean.InfoStreamAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsContract;
import unnamed.UrlConfig;
import weatherserver.WeatherServer;

/** The signed stream request reaches the news path of the server stand-in, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NewsPresenterTest {
    /**
     * Name of the system property holding the news key; the first test sets it before requesting
     * and tearDown clears it.
     */
    private static final String KEY_SETTING = "news.YOUR_SECRET_KEY";
    private WeatherServer server;
    /**
     * One list per getNewsList call, in arrival order.
     */
    private final List<List<ResultBean>> pages = new ArrayList<>();
    /**
     * One flag per cancelLoading call; its size is what the tests wait on to know a request is
     * over.
     */
    private final List<Boolean> ends = new ArrayList<>();
    private NewsPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = WeatherDriver.startServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsContract.View view = new NewsContract.View() {
            public Activity getActivity() { return activity; }
            public void getNewsList(String userId, List<ResultBean> list) { pages.add(list); }
            public void insertAd(InfoStreamAd ad) { }
            public void closeAd(InfoStreamAd ad) { }
            public void cancelLoading(boolean success) { ends.add(success); }
        };
        // Built from the application's component rather than a mock, so the request runs through
        // the app's own repository manager.
        presenter = new NewsPresenter(new NewsModel(AppComponentUtils.obtainAppComponentFromContext(MainApp.getContext())
                .repositoryManager()), view);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
        System.clearProperty(KEY_SETTING);
    }

    /**
     * Collects the non-null titles in page order and skips rows without one; a first page of 13
     * rows with 2 titled articles gives a list of 2.
     */
    private List<String> titles(List<ResultBean> page) {
        List<String> titles = new ArrayList<>();
        for (ResultBean bean : page) {
            if (bean.getTitle() != null) titles.add(bean.getTitle());
        }
        return titles;
    }

    @Test
    public void refreshThenPageDownBringTheNextArticles() throws Exception {
        System.setProperty(KEY_SETTING, "news-stand-in-key");
        presenter.requestYdInfo("1700000000", 1, "", "home");
        // Each request is awaited by the count of ended requests before the next one starts, so
        // pages.get(0) is page 1 and pages.get(1) is page 2.
        WeatherDriver.runUntil(() -> ends.size() == 1);
        presenter.requestYdInfo("1700000060", 2, "", "home");
        WeatherDriver.runUntil(() -> ends.size() == 2);

        // One page per request; the second page is checked only by its titles, not by its row
        // count.
        assertEquals(2, pages.size());
        // The server's ad is taken out of the articles.
        assertEquals(List.of("寒潮南下 多地气温骤降", "北方迎来今冬首场降雪"), titles(pages.get(0)));
        // Two articles are padded to 10, plus the ad slots at rows 1, 5 and 9: InfosFragment's 13 rows.
        assertEquals(13, pages.get(0).size());
        assertEquals(List.of("江南进入梅雨季", "台风生成 沿海注意防范", "周末晴好 适宜出行"), titles(pages.get(1)));
    }

    @Test
    public void aWrongKeyGetsNoArticles() throws Exception {
        // No key property is set in this test, since tearDown cleared any earlier one.
        presenter.requestYdInfo("1700000000", 1, "", "home");
        WeatherDriver.runUntil(() -> ends.size() == 1);
        // Exactly one page, and it is empty: the request still ends and reports, but carries no
        // rows at all.
        assertEquals(List.of(List.of()), pages);
    }
}
