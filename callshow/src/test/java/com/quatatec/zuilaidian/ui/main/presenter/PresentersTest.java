/*
 * Starts one CallShowServer for the whole class, points NetModule's server URL property at it, and
 * then drives presenters taken from the app's own AppComponent against it, checking what each one
 * hands to its view. Answers arrive asynchronously, so each test attaches a recording view (Grid,
 * Feed, Account or an anonymous one), sends its requests, and calls await to drain the Robolectric
 * main looper until the recorded field is filled. The same server instance serves every test, so
 * any state it keeps, such as play counts, collections or the sign-in, lasts from one test into
 * the next. The last test points the property at a closed port and restores it in finally.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.TagStore;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.app.net.module.NetModule;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.common.http.RequestBodyFactory;
import com.quatatec.zuilaidian.mvp.BaseView;
import com.quatatec.zuilaidian.server.CallShowServer;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean.DataBean.RowsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;
import com.quatatec.zuilaidian.ui.main.contract.DictionaryView;
import com.quatatec.zuilaidian.ui.main.contract.FavoriteVideoView;
import com.quatatec.zuilaidian.ui.main.contract.VideoDetailsView;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView2;
import com.quatatec.zuilaidian.ui.main.contract.VideoSortListView;
import com.quatatec.zuilaidian.ui.main.view.ColorRingView;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Each presenter, as the app's component makes it, asks the server stand-in (started here on a
 * free port) and hands the answer to its view.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    /**
     * Started before the first test and stopped after the last, so it is the single backend every
     * presenter in this class talks to.
     */
    private static CallShowServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new CallShowServer();
        // start(0) takes any free port and returns the base URL; it is stored in the system
        // property before any presenter is obtained, so their requests go to this server.
        System.setProperty(NetModule.SERVER_URL_PROPERTY, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Presenters come from the component the app itself uses, so their network client and stored
     * settings are wired as in the app.
     */
    private static AppComponent component() {
        return AppApplication.getInstance().getAppComponent();
    }

    /** Runs the main looper until the answer has reached the view. */
    private static void await(BooleanSupplier arrived) throws InterruptedException {
        // Ten seconds from now is the deadline; past it the test fails instead of hanging forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!arrived.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which is what ends the loop when nothing arrives
                // in time.
                fail("no answer reached the view");
            }
            // Work queued on the main looper runs here; under Robolectric the test thread does not
            // run it unless idle() is called, so without this step no callback would reach the
            // view.
            shadowOf(Looper.getMainLooper()).idle();
            // A short pause between polls gives the request threads time to finish without busy
            // spinning.
            Thread.sleep(5);
        }
    }

    /**
     * Keeps the rows' video numbers in list order, so an assertion checks order as well as
     * membership, e.g. the first hot page gives [V0007, V0001, V0004].
     */
    private static List<String> numbers(VideoListBean bean) {
        List<String> numbers = new ArrayList<>();
        for (RowsBean row : bean.data.getRows()) {
            numbers.add(row.getVideoNumber());
        }
        return numbers;
    }

    /** What a grid view was last given. */
    private static class Grid implements VideoListView2, VideoSortListView, FavoriteVideoView {
        /**
         * Each field holds only the latest value; tests set list back to null before a new request
         * so that await waits for the new answer rather than passing on the old one.
         */
        VideoListBean list;
        RowsBean header;
        VideoSortListBean sorts;
        VideoTagsListBean tags;
        /**
         * Set by any of the three error callbacks and never cleared, so a Grid is used for at most
         * one error check.
         */
        boolean error;

        @Override public void showVideoList(VideoListBean bean) { list = bean; }
        @Override public void onVideoListLoaded(VideoListBean bean) { list = bean; }
        @Override public void insertHeaderVideo(RowsBean video) { header = video; }
        @Override public void showSortList(VideoSortListBean bean) { sorts = bean; }
        @Override public void showTagsList(VideoTagsListBean bean) { tags = bean; }
        @Override public void showError() { error = true; }
        @Override public void showNetError() { error = true; }
        @Override public void netError() { error = true; }
        @Override public void onVideoClick(String videoNumber) { }
        @Override public void onLikeStateChanged(RowsBean video) { }
    }

    /** What the discovery feed or the video pager was last given. */
    private static class Feed implements VideoListView, VideoDetailsView {
        VideoListBean list;
        boolean error;

        @Override public void showVideoList(VideoListBean bean) { list = bean; }
        @Override public void onVideoListLoaded(VideoListBean bean) { list = bean; }
        @Override public void showNetworkError() { error = true; }
        @Override public void showSetShowMenu(RowsBean video) { }
        @Override public void openContacts(RowsBean video) { }
        @Override public void share(RowsBean video) { }
        @Override public void toggleLike(RowsBean video) { }
        @Override public void refreshForwardCount(RowsBean video) { }
        @Override public void onVideoStart(RowsBean video) { }
        @Override public void onVideoStop(RowsBean video) { }
        @Override public Activity getHostActivity() { return null; }
        @Override public void onSetShowClick(RowsBean video) { }
        @Override public void onContactsClick(RowsBean video) { }
        @Override public void onShareClick(RowsBean video) { }
        @Override public void onLikeClick(RowsBean video) { }
        @Override public void onCollectClick(RowsBean video) { }
        @Override public void onReportClick(RowsBean video) { }
        @Override public void onForwardNumberChanged(RowsBean video) { }
    }

    /** The states the login screen and the me page were given, in order. */
    private static class Account implements BaseView {
        /**
         * Holds "login" for a successful sign-in and the server's code for every user-state
         * change, in the order they arrived.
         */
        final List<String> codes = new ArrayList<>();
        String likeCount;

        @Override public void onLoginSuccess(BaseEntity entity) { codes.add("login"); }

        @Override public void onUserStateChanged(BaseEntity entity) {
            codes.add(entity.code);
            // A 203 answer carries the like count in its message field, which is where the me-page
            // test reads it.
            if ("203".equals(entity.code)) {
                likeCount = entity.message;
            }
        }
    }

    // --- start: dictionary and tag names

    @Test
    public void dictionaryReachesSplashAndSetsTheAppSwitches() throws Exception {
        // A one-element array lets the anonymous view store the bean, because a captured local
        // must stay effectively final.
        DictionaryBean[] loaded = new DictionaryBean[1];
        ActivityPresenter presenter = component().activityPresenter();
        presenter.attachView(new DictionaryView() {
            @Override public void onDictionaryLoaded(DictionaryBean bean) { loaded[0] = bean; }
            @Override public void onDictionaryFailed() { }
        });
        presenter.requestDictionary();
        await(() -> loaded[0] != null);

        // save makes the bean the source that getConfig and getInstance read, so the asserted
        // switches are the server's dictionary values: recommend on, ads off, first 4, frequency
        // 8.
        AppDictionaryData.save(loaded[0]);
        assertTrue(AppDictionaryData.getConfig().showRecommend);
        assertFalse(AppDictionaryData.getConfig().adEnabled);
        assertEquals(4, AppDictionaryData.getInstance().videoConfig.first);
        assertEquals(8, AppDictionaryData.getInstance().videoConfig.frequency);
    }

    @Test
    public void mainIsReadyOnceTheTagNamesAreStored() throws Exception {
        boolean[] ready = new boolean[1];
        MainPresenter presenter = component().mainPresenter();
        presenter.init();
        // The listener is set after init; the test relies on the ready signal not firing before
        // await starts running the looper.
        presenter.setOnReadyListener(() -> ready[0] = true);
        await(() -> ready[0]);
        assertEquals("治愈", TagStore.getInstance().getTagMap().get("T01"));
    }

    // --- video lists and their paging

    @Test
    public void hotAndNewestListsPageFromZeroMostPlayedOrLatestFirst() throws Exception {
        Grid grid = new Grid();
        VideoListPresenter2 presenter = component().videoListPresenter2();
        presenter.attachView(grid);
        // The header video and the hot list are requested together; await needs both, and the
        // header's address must end in /media/ followed by the requested number and .mp4.
        presenter.requestVideoByNumber("0000000000000");
        presenter.requestHotVideos(0, 3);
        await(() -> grid.list != null && grid.header != null);
        assertEquals(List.of("V0007", "V0001", "V0004"), numbers(grid.list));
        assertEquals(7, grid.list.data.getTotal());
        assertTrue(grid.header.getVideoAddress().endsWith("/media/0000000000000.mp4"));

        grid.list = null;
        // Pages count from zero here: with size 3, pages 0, 1 and 2 cover rows 0–2, 3–5 and 6, so
        // page 2 of the seven hot videos holds only V0003.
        presenter.requestHotVideos(2, 3);
        await(() -> grid.list != null);
        assertEquals(List.of("V0003"), numbers(grid.list));

        grid.list = null;
        presenter.requestNewestVideos(0, 3);
        await(() -> grid.list != null);
        assertEquals(List.of("V0009", "V0008", "V0007"), numbers(grid.list));
    }

    @Test
    public void categoryAndTagListsPageFromOne() throws Exception {
        Grid grid = new Grid();
        VideoListPresenter presenter = component().videoListPresenter();
        presenter.attachView(grid);
        // Unlike the hot and newest lists, these requests start at page 1; page 1 of size 2 gives
        // the first two C02 videos in the server's order.
        presenter.requestCategoryVideos("C02", 1, 2);
        await(() -> grid.list != null);
        assertEquals(List.of("V0004", "V0005"), numbers(grid.list));

        grid.list = null;
        presenter.requestTagVideos("T03", 2, 2);
        await(() -> grid.list != null);
        assertEquals(List.of("V0008", "V0009"), numbers(grid.list));
    }

    @Test
    public void sortPageGetsCategoriesThenTagsWithTheirVideos() throws Exception {
        Grid grid = new Grid();
        VideoSortPresenter presenter = component().videoSortPresenter();
        presenter.attachView(grid);
        presenter.requestSortList();
        // Both requests are in flight at once; waiting for both fields makes the order in which
        // they arrive irrelevant.
        presenter.requestTagsList();
        await(() -> grid.sorts != null && grid.tags != null);
        assertEquals("萌宠", grid.sorts.data.get(1).categoryName);
        assertEquals("T02", grid.tags.data.get(1).tagNumber);
        // Each tag entry carries its own videos, and tag T02 holds four.
        assertEquals(4, grid.tags.data.get(1).getVideos().size());
    }

    @Test
    public void pagerLoadsTheNextPageOfTheListItCameFrom() throws Exception {
        Feed feed = new Feed();
        VideoDetailsPresenter presenter = component().videoDetailsPresenter();
        presenter.attachView(feed);
        // The pager loads a search result page; page 1 of size 10 for this query yields the single
        // match V0002.
        presenter.loadSearchVideos("山", 1, 10);
        await(() -> feed.list != null);
        assertEquals(List.of("V0002"), numbers(feed.list));
    }

    @Test
    public void playsAreCounted() throws Exception {
        Feed feed = new Feed();
        DiscoveryPresenter presenter = component().discoveryPresenter();
        presenter.attachView(feed);
        presenter.getVideoList(0, 20);
        await(() -> feed.list != null);
        RowsBean first = feed.list.data.getRows().get(0);
        // The count is read before the call because addPlayCount updates this same row object,
        // which is what the next await polls.
        int before = first.getView();
        presenter.addPlayCount(first);
        await(() -> first.getView() == before + 1);

        feed.list = null;
        // Loading the list again shows the server kept the increment, not just the local row.
        presenter.getVideoList(0, 20);
        await(() -> feed.list != null);
        assertEquals(before + 1, feed.list.data.getRows().get(0).getView());
    }

    // --- accounts: favourites belong to the signed-in account

    @Test
    public void favouritesFollowTheSignedInAccount() throws Exception {
        Account account = new Account();
        Grid favourites = new Grid();
        FavoriteVideoPresenter favouritePresenter = component().favoriteVideoPresenter();
        favouritePresenter.attachView(favourites);
        favouritePresenter.getFavoriteVideos(1, 20);
        await(() -> favourites.error);                       // server code 401: nobody signed in

        LoginPresenter login = component().loginPresenter();
        login.attachView(account);
        Map<String, String> body = new HashMap<>();
        body.put("openId", "open-1");
        body.put("accountType", "2");
        body.put("nickName", "阿明");
        // The map becomes the JSON body; after a successful sign-in the nickname can be read back
        // from CallSettings.
        login.login(RequestBodyFactory.create(body));
        await(() -> account.codes.contains("login"));
        assertEquals("阿明", new CallSettings().getNickName());

        Feed feed = new Feed();
        DiscoveryPresenter discovery = component().discoveryPresenter();
        discovery.attachView(feed);
        discovery.getVideoList(0, 1);
        await(() -> feed.list != null);
        RowsBean video = feed.list.data.getRows().get(0);
        // collect marks the row as liked and raises its collection number, here from 0 to 1.
        discovery.collect(video);
        await(video::isLikeState);
        assertEquals(1, video.getCollectionNumber());

        // Now signed in, the same presenter that got the 401 returns exactly the collected video,
        // still marked as liked.
        favouritePresenter.getFavoriteVideos(1, 20);
        await(() -> favourites.list != null);
        assertEquals(List.of(video.getVideoNumber()), numbers(favourites.list));
        assertTrue(favourites.list.data.getRows().get(0).isLikeState());

        MePresenter me = component().mePresenter();
        me.attachUserView(account);
        // With one video collected, the like count in the 203 answer is "1".
        me.requestLikeNum();
        await(() -> account.likeCount != null);
        assertEquals("1", account.likeCount);
        // Logout reports code 201 and clears the stored token.
        me.logout();
        await(() -> account.codes.contains("201"));
        assertNull(new CallSettings().getToken());
    }

    // --- ringtones

    @Test
    public void ringListsComeByCategoryRangeThenRecommended() throws Exception {
        ColorRingCatBean[] categories = new ColorRingCatBean[1];
        ColorRingRecommendBean[] recommended = new ColorRingRecommendBean[1];
        ColorRingPresenter presenter = component().colorRingPresenter();
        presenter.attachView(new ColorRingView() {
            @Override public void onCatLoaded(ColorRingCatBean bean) { categories[0] = bean; }
            @Override public void onCatLoadedMore(ColorRingCatBean bean) { }
            @Override public void onRecommendLoaded(ColorRingRecommendBean bean) { recommended[0] = bean; }
            @Override public void showNoNetwork() { }
        });
        // The category range 1 to 4 yields two categories, the first opening with audio A03.
        presenter.loadCategories(1, 4);
        presenter.loadRecommend("", 0, 30);
        // Both ring requests run together, and await waits until each view field is set.
        await(() -> categories[0] != null && recommended[0] != null);
        assertEquals(2, categories[0].data.size());
        assertEquals("A03", categories[0].data.get(0).getAudioInfo().get(0).getAudioNumber());
        assertTrue(recommended[0].data.rows.get(0).getAudioAddress().endsWith("/media/A01.mp3"));
        assertEquals(4, recommended[0].data.rows.size());
    }

    // --- no network

    @Test
    public void aListWithoutNetworkShowsItsError() throws Exception {
        // The live URL is kept so it can be put back whatever happens below.
        String serverUrl = System.getProperty(NetModule.SERVER_URL_PROPERTY);
        CallShowServer gone = new CallShowServer();
        String deadUrl = gone.start(0);
        // Starting and stopping a server leaves the URL of a port where nothing listens any more.
        gone.stop();
        System.setProperty(NetModule.SERVER_URL_PROPERTY, deadUrl);
        try {
            Grid grid = new Grid();
            // The presenter is obtained after the property changed, so its requests go to the
            // closed port and end in an error with no list.
            VideoListPresenter2 presenter = component().videoListPresenter2();
            presenter.attachView(grid);
            presenter.requestNewestVideos(0, 10);
            await(() -> grid.error);
            assertNull(grid.list);
        } finally {
            // Restoring the URL lets any test that runs after this one reach the live server
            // again.
            System.setProperty(NetModule.SERVER_URL_PROPERTY, serverUrl);
        }
    }
}
