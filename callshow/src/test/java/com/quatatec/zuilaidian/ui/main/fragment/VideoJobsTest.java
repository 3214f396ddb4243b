/*
 * Drives the video screens under Robolectric against a CallShowServer started through AppDriver,
 * and uses an ApiService built on this test's application to prepare server data and check it
 * directly. All tests share one process, so setUp points ARouter's static context at this test's
 * application, and clearAppStatics, run both before and after each test, resets the static tap
 * guards, the default EventBus and the wallpaper settings. Screens opened through open are
 * recorded and taken through pause, stop and destroy after each test. Two ContentProvider
 * subclasses serve fixed contacts and phone videos. awaitStarted drains started intents until one
 * matches.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.zuilaidian.ui.main.activity.contact.ConstactsSettingActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity;
import org.greenrobot.eventbus.Subscribe;
import android.app.Dialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.app.WallpaperManager;
import android.widget.CheckBox;

import com.quatatec.zuilaidian.diyshow.ui.DIYShowDetailActivity;
import com.quatatec.zuilaidian.diyshow.ui.DIYShowListActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetWallPageFragment;
import org.robolectric.shadows.ShadowDialog;
import androidx.fragment.app.Fragment;

import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.common.http.RequestBodyFactory;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity;
import com.quatatec.zuilaidian.ui.main.bean.UserInfoBean;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.AppDriver;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.net.module.NetModule;
import com.quatatec.zuilaidian.server.CallShowServer;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixCompleteActivity;
import com.quatatec.zuilaidian.ui.main.activity.permission.PermissionActivity;
import com.quatatec.zuilaidian.ui.main.activity.permission.PermissionCallback;
import com.quatatec.zuilaidian.ui.main.activity.permission.PermissionRequest;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper;
import com.quatatec.zuilaidian.ui.main.activity.fix.NGuideActivity;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetShowMenuFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.widget.FixPreferences;
import com.quatatec.zuilaidian.utils.ClickHelper;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtils;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The video screens (discovery feed, details pager, set as caller show, contacts, wallpaper, DIY,
 * favourites), each driven as a person would, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * Started once for the class in startServer and stopped once in stopServer.
     */
    private static CallShowServer server;
    /**
     * Rebuilt in setUp, since JUnit creates a new test instance for every test.
     */
    private Application app;
    private ApiService api;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // Builds an ApiService on this test's application, so server data can be prepared and read
        // back synchronously with blockingFirst.
        api = new NetModule(app).newRequest();
        // ARouter starts screens from the application it was first given: this test's
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // mContext is a static field, so setting it with a null target changes it for the whole
        // process until the next setUp.
        context.setAccessible(true);
        context.set(null, app);
        // Also called here so that the first test of the class starts from reset statics, not only
        // the tests that follow another.
        clearAppStatics();
    }

    /**
     * What the app keeps in statics for its one process, cleared between tests: the tap guards
     * (ButterKnife's waits for a message of another test's looper; ClickHelper's last tap is on
     * another test's clock), the event bus (other tests' screens stay on it) and the wallpaper's
     * settings (another test's app).
     */
    @After
    public void clearAppStatics() throws ReflectiveOperationException {
        // Runs the queued tasks first, so none of them can change a field after it has been reset.
        shadowOf(Looper.getMainLooper()).idle();
        Field butterKnifeTaps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        butterKnifeTaps.setAccessible(true);
        // true lets the next ButterKnife-bound tap through at once.
        butterKnifeTaps.set(null, true);
        Field lastTap = ClickHelper.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Zero puts the last tap at the very start of the clock.
        lastTap.set(null, 0L);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the field null, EventBus.getDefault builds a new bus on its next call, so
        // subscribers left from earlier tests are gone.
        bus.set(null, null);
        Field wallpaperSettings = VideoWallpaper.class.getDeclaredField("settings");
        wallpaperSettings.setAccessible(true);
        // Cleared the same way, so the next use does not find another test's settings.
        wallpaperSettings.set(null, null);
    }

    /**
     * Filled by open and walked by closeScreens. A new list exists for each test instance, so
     * screens never carry over.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen as the app would; it is closed after the test, off the event bus. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup brings the screen to resumed before it is handed back.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy run in the order the system uses, so each screen's teardown
            // code runs.
            controller.pause().stop().destroy();
        }
    }

    /** The permissions a show needs, granted, and the fix guide done. */
    private void grantAll() {
        // Grants ten permissions on the shadow application, the same number the permission screen
        // asks for later. The two FixPreferences flags mark the permission prompt and the fourth
        // novice guide as done, so set-show taps go straight on.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FixPreferences.putBoolean(app, "PERMISSION_ALLOW", true);
        FixPreferences.putBoolean(app, "NOVICE_GUIDE_4", true);
    }

    private List<VideoListBean.DataBean.RowsBean> hotVideos() {
        // First page of the server's hot list, with room for up to 20 rows, fetched synchronously.
        return api.getVideoList("hot", 0, 20).blockingFirst().data.getRows();
    }

    private VideoDetailsActivity details(List<VideoListBean.DataBean.RowsBean> rows, int position, int listType) {
        Intent intent = new Intent(app, VideoDetailsActivity.class);
        // The rows are copied into an ArrayList so the extra is a Serializable list whatever type
        // getRows returned.
        intent.putExtra("videoList", new ArrayList<>(rows));
        intent.putExtra("position", position);
        intent.putExtra("listType", listType);
        return open(VideoDetailsActivity.class, intent);
    }

    private static ConstactsBean contact(String id, String name, String phone) {
        ConstactsBean contact = new ConstactsBean();
        contact.contactId = id;
        contact.contactName = name;
        contact.contactPhone = phone;
        return contact;
    }

    private static SetShowMenuFragment menu(VideoDetailsActivity screen) {
        // Idling first runs any pending fragment transaction, so the lookup by tag finds a menu
        // that was just shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (SetShowMenuFragment) screen.getSupportFragmentManager().findFragmentByTag("SetShowMenuFragment");
    }

    /** The next activity the app started of that class, waited for. */
    private static Intent awaitStarted(Class<?> type) {
        // Intents without a component, such as ones that carry only an action, are skipped.
        return awaitStarted(next -> next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()));
    }

    private static Intent awaitStarted(Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        AppDriver.runUntil(() -> {
            // Drains every started intent on each pass and keeps the last one that matches.
            // Intents that don't match are used up along the way, so a later call never sees them.
            for (Intent next; (next = AppDriver.nextStarted()) != null; ) {
                if (wanted.test(next)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void settingAShowForTwoContactsStoresBothAndWritesTheirRingtones() {
        grantAll();
        List<VideoListBean.DataBean.RowsBean> rows = hotVideos();
        VideoDetailsActivity screen = details(rows, 0, 1);
        // Posts the pick on the default bus for the open details screen to receive, as the
        // contacts screen does when a person confirms.
        ConstactExtraBean picked = new ConstactExtraBean();
        picked.from = "2";
        picked.videoBean = rows.get(0);
        picked.contactsList = new ArrayList<>(List.of(contact("11", "甲", "13800000001"), contact("12", "乙", "13800000002")));
        EventBus.getDefault().post(picked);

        menu(screen).getView().findViewById(R.id.ll_set_video_and_ringtone).performClick();
        // Waits past any other starts for the completion screen. Its extra shows the show was set
        // for the picked contacts.
        Intent complete = awaitStarted(AutoFixCompleteActivity.class);
        assertTrue("set for the chosen contacts", complete.getBooleanExtra("extra_set_other", false));

        // The cached file's name is the encrypted video address, and it is appended to cacheDir
        // with no separator. Each saved contact must point at that same name.
        String file = EncryptUtils.encrypt(rows.get(0).getVideoAddress());
        assertTrue(new File(AppConfig.cacheDir + file).isFile());
        List<ConstactsBean> saved = new CallSettings().getContacts();
        assertEquals(2, saved.size());
        for (ConstactsBean contact : saved) {
            assertEquals(file, contact.videoPath);
            assertEquals(rows.get(0).getVideoNumber(), contact.contentId);
        }
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Waits for two contact updates, one for each contact. The first insert is the audio row
        // flagged as a ringtone, and the second update targets contact 12's URI.
        AppDriver.runUntil(() -> resolver.getUpdateStatements().size() == 2);
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(resolver.getInsertStatements().get(0).getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals(ContactsContract.Contacts.CONTENT_URI.buildUpon().appendPath("12").build(),
                resolver.getUpdateStatements().get(1).getUri());
    }

    @Test
    public void aFailedDownloadLeavesTheSettingsUnchanged() {
        grantAll();
        List<VideoListBean.DataBean.RowsBean> rows = hotVideos();
        VideoDetailsActivity screen = details(rows, 0, 1);
        VideoListBean.DataBean.RowsBean gone = rows.get(1);
        // Swapping the video number in the address for another text gives a URL the server has no
        // video for, so the download fails.
        gone.setVideoAddress(gone.getVideoAddress().replace(gone.getVideoNumber(), "NOT-ON-SERVER"));
        screen.showDialogFragment(SetShowMenuFragment.newInstance(null, gone, "VideoDetailsActivity"), "SetShowMenuFragment");
        // Read before the tap, so the test can show that the failure left the stored path
        // unchanged.
        String videoBefore = new CallSettings().getVideoPath();

        menu(screen).getView().findViewById(R.id.ll_set_video_ori_ringtone).performClick();
        AppDriver.runUntil(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(videoBefore, new CallSettings().getVideoPath());
        assertTrue(new CallSettings().getContacts().isEmpty());
    }

    /** The phone's contacts: two people with a number each. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Answers every query with the same two rows, whatever the URI, selection or order asked
         * for. Values are placed by column position, so the caller's projection is read as id,
         * name and number in that order. Writes are dropped: insert returns null, and delete and
         * update report zero rows.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"11", "甲", "13800000001"});
            cursor.addRow(new Object[]{"12", "乙", "13800000002"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Filled by onPicked only while this instance is registered on the bus.
     */
    private final List<ConstactExtraBean> picks = new ArrayList<>();

    @Subscribe
    public void onPicked(ConstactExtraBean picked) {
        picks.add(picked);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact 1080 by 1920 specs make the list lay out its children, so getChildAt returns views
        // that can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void pickedContactsGoToTheVideoAndTheirShowsAreListed() {
        grantAll();
        // Registers PhoneContacts under the contacts authority, so the screen's contact queries
        // reach it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Contact 12 is stored as already having a show. The confirmed pick below holds only
        // contact 11.
        ConstactsBean set = contact("12", "乙", "13800000002");
        set.videoName = "海边日落";
        new CallSettings().saveContacts(new ArrayList<>(List.of(set)));
        VideoListBean.DataBean.RowsBean video = hotVideos().get(0);
        Intent intent = new Intent(app, ContactsActivity.class);
        intent.putExtra("extra_video_bean", video);
        intent.putExtra("extra_contacts_from", "1");
        ContactsActivity screen = open(ContactsActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.contacts_rv);
        AppDriver.runUntil(() -> list.getAdapter().getItemCount() == 2);

        // Tapping the first row selects one contact, and the confirm button then shows a count of
        // 1.
        laidOut(list).getChildAt(0).findViewById(R.id.item_ly).performClick();
        TextView sure = screen.findViewById(R.id.sure_tv);
        assertEquals("确认选择 1", sure.getText().toString());
        // The test registers only around the confirm tap, so picks holds just this post. Moving
        // app time on by 600 ms first keeps the confirm tap from being held back by the row tap.
        EventBus.getDefault().register(this);
        AppDriver.run(600);
        sure.performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(screen.isFinishing());
        assertEquals("1", picks.get(0).from);
        assertEquals(video.getVideoNumber(), picks.get(0).videoBean.getVideoNumber());
        // Contact 11 comes back with an empty phone string.
        assertEquals(List.of(contact("11", "甲", "")), picks.get(0).contactsList);
    }

    /** The phone's videos: a 15 s clip with a thumbnail and a 40 s one, too long for a show. */
    public static class PhoneVideos extends PhoneContacts {
        /**
         * Static because Robolectric creates the provider instance itself. The test sets this
         * value before registering the provider.
         */
        static String clip;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.getPath().contains("thumbnails")) {
                cursor.addRow(new Object[]{clip + ".jpg", selection.substring(selection.indexOf('=') + 1)});
            } else {
                // Both rows point at the same file and differ only in duration, 15000 ms and 40000
                // ms. The list is expected to show one item.
                cursor.addRow(new Object[]{1, clip, 15000});
                cursor.addRow(new Object[]{2, clip, 40000});
            }
            return cursor;
        }
    }

    @Test
    public void aPhoneVideoPickedOnTheDiyScreensBecomesTheMutedWallpaper() throws Exception {
        grantAll();
        File clip = new File(app.getFilesDir(), "clip.mp4");
        // Writes eight bytes so the file exists and is not empty when the screens read it.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        PhoneVideos.clip = clip.getPath();
        Robolectric.setupContentProvider(PhoneVideos.class, MediaStore.AUTHORITY);
        DIYShowListActivity list = open(DIYShowListActivity.class, new Intent(app, DIYShowListActivity.class));
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        AppDriver.runUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Moves app time on before the tap, for the same reason as the other waits of 600 ms
        // before a tap.
        AppDriver.run(600);
        laidOut(grid).getChildAt(0).findViewById(R.id.rl_root).performClick();

        Intent detail = awaitStarted(DIYShowDetailActivity.class);
        DIYShowDetailActivity screen = open(DIYShowDetailActivity.class, detail);
        screen.findViewById(R.id.ll_set_screen).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals("no confirm before the tick", View.GONE, policy.findViewById(R.id.right_btn).getVisibility());
        ((CheckBox) policy.findViewById(R.id.cb_child)).setChecked(true);
        AppDriver.run(600);
        policy.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wallpaper fragment is found by the tag this screen gives it. The unsound mode is the
        // one that stores the muted flag.
        SetWallPageFragment wall = (SetWallPageFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("SetWallPageFragment_discovery");
        wall.getView().findViewById(R.id.ll_model_unsound).performClick();

        // Setting a live wallpaper ends in an intent matched by its action,
        // ACTION_CHANGE_LIVE_WALLPAPER.
        awaitStarted(next -> WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(next.getAction()));
        assertEquals(clip.getPath(), new CallSettings().getWallpaperVideoPath());
        assertTrue(new CallSettings().isWallpaperMuted());
    }

    /** Signs in on the server stand-in as the app keeps it. */
    private void signIn(String openId) {
        Map<String, String> account = new HashMap<>();
        account.put("openId", openId);
        account.put("accountType", "2");
        UserInfoBean user = api.login(RequestBodyFactory.create(account)).blockingFirst();
        new CallSettings().saveUserInfo(user.data.token, "", "");
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Returns the first hosted fragment of the type. Throwing AssertionError makes a missing
        // page fail the test with its name.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void discoveryFeedPagesTheServersVideosAndALikeBecomesAFavourite() {
        signIn("discovery-test");
        // Stores the server's dictionary in AppDictionaryData before the main screen is built, so
        // the screen is built with it already in place.
        AppDictionaryData.save(api.getDictionary().blockingFirst());
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // Tab index 1 opens the discovery page.
        bar.getTabLayout().getChildAt(1).performClick();
        DiscoveryFragment discovery = page(main, DiscoveryFragment.class);
        RecyclerView feed = discovery.getView().findViewById(R.id.discoveryList);
        // Waits for both the data and laid-out children, because row views are read straight
        // after.
        AppDriver.runUntil(() -> feed.getAdapter().getItemCount() > 0 && feed.getChildCount() > 0);
        TextView title = feed.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("海边日落", title.getText().toString());

        feed.getChildAt(0).findViewById(R.id.img_likeState).performClick();
        // Polls the server's favourites until the like arrives there, then checks it is V0001 and
        // waits for the row's count to read 1.
        AppDriver.runUntil(() -> !api.getFavoriteVideos(1, 20).blockingFirst().data.getRows().isEmpty());
        assertEquals("V0001", api.getFavoriteVideos(1, 20).blockingFirst().data.getRows().get(0).getVideoNumber());
        TextView likes = feed.getChildAt(0).findViewById(R.id.tv_like_number);
        AppDriver.runUntil(() -> "1".equals(likes.getText().toString()));
    }

    @Test
    public void aLikeOnTheDetailsPagerShowsAtOnceAndIsSentThenATapMoreTakesItBack() {
        signIn("details-like-test");
        List<VideoListBean.DataBean.RowsBean> rows = hotVideos();
        int likes = rows.get(0).getCollectionNumber();
        VideoDetailsActivity screen = details(rows, 0, 1);
        RecyclerView pager = screen.findViewById(R.id.discoveryList);
        AppDriver.runUntil(() -> pager.getChildCount() > 0);
        View page = pager.getChildAt(0);
        TextView count = page.findViewById(R.id.tv_like_number);

        page.findViewById(R.id.img_likeState).performClick();
        // Checked straight after the tap with no looper run, so the count must change before any
        // answer comes back.
        assertEquals(String.valueOf(likes + 1), count.getText().toString());
        AppDriver.runUntil(() -> api.getFavoriteVideos(1, 20).blockingFirst().data.getRows().size() == 1);
        // After the server has the like, more app time passes and the count must still show a
        // single like.
        AppDriver.run(200);
        assertEquals(String.valueOf(likes + 1), count.getText().toString());

        // A second tap takes the like back. The count returns at once, and the server's favourites
        // empty.
        page.findViewById(R.id.img_likeState).performClick();
        assertEquals(String.valueOf(likes), count.getText().toString());
        AppDriver.runUntil(() -> api.getFavoriteVideos(1, 20).blockingFirst().data.getRows().isEmpty());
    }

    @Test
    public void favouritesListTheServersAndAnUnlikedVideoLeaves() {
        signIn("favourites-test");
        // Two favourites are made on the server for this account before the screen loads, so the
        // grid starts with two.
        api.collect("V0002").blockingFirst();
        api.collect("V0004").blockingFirst();
        MyFavoriteVideoActivity screen = open(MyFavoriteVideoActivity.class, new Intent(app, MyFavoriteVideoActivity.class));
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        AppDriver.runUntil(() -> grid.getAdapter().getItemCount() == 2);

        VideoListBean.DataBean.RowsBean unliked = new VideoListBean.DataBean.RowsBean();
        unliked.setVideoNumber("V0002");
        unliked.setLikeState(false);
        // The posted copy carries only the video number and the like state. The count is read
        // without running the looper, so the removal must happen as the event is delivered.
        EventBus.getDefault().post(unliked);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void detailsPagerGuidesTheFirstSetShowToTheOriginalRingtoneWhichBecomesTheDefaultShow() {
        grantAll();
        // Clears the guide flag that grantAll set, so the guide appears on this first set-show.
        FixPreferences.putBoolean(app, "NOVICE_GUIDE_4", false);
        List<VideoListBean.DataBean.RowsBean> rows = api.getVideoList("recommend", 0, 20).blockingFirst().data.getRows();
        // Opens at position 1 of the recommended list, and the first laid-out page must show that
        // video's title.
        VideoDetailsActivity screen = details(rows, 1, 1);
        RecyclerView pager = screen.findViewById(R.id.discoveryList);
        AppDriver.runUntil(() -> pager.getChildCount() > 0);
        String title = ((TextView) pager.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        assertEquals(rows.get(1).getTitle(), title);

        pager.getChildAt(0).findViewById(R.id.img_call_up).performClick();
        Intent guide = awaitStarted(NGuideActivity.class);
        NGuideActivity overlay = open(NGuideActivity.class, guide);
        // Tapping the overlay closes it and records the guide flag, so the guide is not shown
        // again.
        overlay.findViewById(R.id.content).performClick();
        assertTrue(overlay.isFinishing());
        assertTrue("the guide shows once", FixPreferences.getBoolean(app, "NOVICE_GUIDE_4", false));

        Intent complete = awaitStarted(AutoFixCompleteActivity.class);
        // With extra_set_other false the video became the default show rather than a show for
        // contacts, and the stored video path is its encrypted address.
        assertEquals(false, complete.getBooleanExtra("extra_set_other", true));
        assertEquals(EncryptUtils.encrypt(rows.get(1).getVideoAddress()), new CallSettings().getVideoPath());
    }

    @Test
    public void withoutPermissionsTheShowAsksForThemThenHandsOnToTheFixScreen() {
        // grantAll is not called, so the permissions stay ungranted while the guide is marked
        // done.
        FixPreferences.putBoolean(app, "NOVICE_GUIDE_4", true);
        List<VideoListBean.DataBean.RowsBean> rows = hotVideos();
        VideoDetailsActivity screen = details(rows, 0, 1);
        screen.showDialogFragment(SetShowMenuFragment.newInstance(null, rows.get(0), "VideoDetailsActivity"), "SetShowMenuFragment");
        menu(screen).getView().findViewById(R.id.ll_set_video_and_ringtone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // askDialog is a static on CallHelper. Its open button starts the permission request.
        CallHelper.askDialog.findViewById(R.id.open_tv).performClick();

        Intent request = awaitStarted(PermissionActivity.class);
        String[] asked = request.getStringArrayExtra(PermissionActivity.EXTRA_PERMISSIONS);
        assertEquals(10, asked.length);
        PermissionActivity permissions = open(PermissionActivity.class, request);
        // All ten permissions are granted, then the results are reported as zeros, which equals
        // PackageManager.PERMISSION_GRANTED. With PERMISSION_ALLOW set to false, the flow goes on
        // to the fix screen.
        grantAll();
        FixPreferences.putBoolean(app, "PERMISSION_ALLOW", false);
        int[] results = new int[asked.length];
        permissions.onRequestPermissionsResult(100, asked, results);
        assertTrue(permissions.isFinishing());

        Intent fix = awaitStarted(AutoFixActivity.class);
        // The fix screen receives the video that was being set, carried in the extra_video extra.
        assertEquals(rows.get(0).getVideoNumber(),
                ((VideoListBean.DataBean.RowsBean) fix.getSerializableExtra("extra_video")).getVideoNumber());
        assertEquals(false, fix.getBooleanExtra("extra_video_is_video", true));
    }

    @Test
    public void belowAndroid6ThePermissionScreenReportsWhatTheInstallGrantedAndCloses() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static, so the change reaches every reader in the process. finally puts the
        // real value back for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
            List<String> told = new ArrayList<>();
            PermissionRequest.with(app).setPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE})
                    .setCallback(new PermissionCallback() {
                        public void onGranted(String permission) {
                            told.add("granted " + permission);
                        }

                        public void onDenied(String permission) {
                            told.add("denied " + permission);
                        }

                        public void onRationaleNeeded(String permission) {
                            told.add("rationale " + permission);
                        }

                        public void onResult(boolean granted, boolean rationaleNeeded, boolean denied) {
                            told.add(granted + " " + rationaleNeeded + " " + denied);
                        }
                    }).request();
            PermissionActivity screen = open(PermissionActivity.class, awaitStarted(PermissionActivity.class));
            // Per-permission callbacks come in request order, followed by onResult with granted
            // true, rationale false and denied true.
            assertEquals(List.of("granted " + Manifest.permission.READ_CONTACTS, "denied " + Manifest.permission.CALL_PHONE,
                    "true false true"), told);
            assertTrue(screen.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void theVideoSoundChosenBeforeTheFixScreenBecomesTheRingtoneWhenItCloses() throws Exception {
        grantAll();
        // With PERMISSION_ALLOW false, the set tap goes to the fix screen instead of applying
        // straight away.
        FixPreferences.putBoolean(app, "PERMISSION_ALLOW", false);
        List<VideoListBean.DataBean.RowsBean> rows = hotVideos();
        VideoDetailsActivity screen = details(rows, 0, 1);
        screen.showDialogFragment(SetShowMenuFragment.newInstance(null, rows.get(0), "VideoDetailsActivity"), "SetShowMenuFragment");
        menu(screen).getView().findViewById(R.id.ll_set_video_and_ringtone).performClick();
        ActivityController<? extends Activity> fix = AppDriver.launch(awaitStarted(AutoFixActivity.class));
        RecyclerView list = fix.get().findViewById(R.id.listFixHint);
        AppDriver.runUntil(() -> list.getAdapter().getItemCount() > 0);
        // Closing the fix screen once its list has loaded brings up a dialog on the details
        // screen. Confirming it applies the sound chosen before.
        fix.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitStarted(AutoFixCompleteActivity.class);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // The ringtone is written asynchronously, so the test waits for the first insert and then
        // checks its ringtone flag.
        AppDriver.runUntil(() -> !resolver.getInsertStatements().isEmpty());
        assertTrue(resolver.getInsertStatements().get(0).getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
    }

    @Test
    public void theSetShowMenuShownTwiceIsOneMenuAndOnceClosedBackClosesTheScreen() {
        FixPreferences.putBoolean(app, "NOVICE_GUIDE_4", true);
        List<VideoListBean.DataBean.RowsBean> rows = hotVideos();
        VideoDetailsActivity screen = details(rows, 0, 1);
        // Shows the menu twice under the same tag, idling after each time, and then counts the
        // SetShowMenuFragment instances.
        for (int shown = 0; shown < 2; shown++) {
            screen.showDialogFragment(SetShowMenuFragment.newInstance(null, rows.get(0), "VideoDetailsActivity"), "SetShowMenuFragment");
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SetShowMenuFragment).count());

        // With the menu dismissed, back has nothing left to close except the screen.
        menu(screen).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLocalVideoThatCannotBeCopiedClosesTheApplyingDialogAndSaysSo() {
        VideoDetailsActivity screen = details(hotVideos(), 0, 1);
        VideoListBean.DataBean.RowsBean local = new VideoListBean.DataBean.RowsBean();
        // A local video whose path names a file that was never created, so copying it fails. The
        // callback does nothing because only the dialog and the toast are checked.
        local.isLocal = true;
        local.setVideoAddress(new File(app.getCacheDir(), "missing.mp4").getPath());
        CallHelper.applyRingtone(screen, true, new ArrayList<>(), local, isOther -> { });
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("应用中 closed", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAdsOnEveryFourthBackHoldsTheDetailsPagerForTheFullScreenAd() {
        DictionaryBean dictionary = api.getDictionary().blockingFirst();
        // The dictionary values set here turn ads on for backs from the details pager. With them,
        // back 4 of 5 is the one that is held.
        dictionary.data.setAdShow("1");
        dictionary.data.setVIDEO_DETAIL_BACK("0,3");
        AppDictionaryData.save(dictionary);
        try {
            List<VideoListBean.DataBean.RowsBean> rows = hotVideos();
            for (int back = 1; back <= 5; back++) {
                VideoDetailsActivity screen = details(rows, 0, 1);
                screen.finish(); // what back ends in on a phone (Robolectric's back skips the override)
                // Each back uses a new screen, so the count of backs is kept outside the activity.
                // Only back 4 leaves isFinishing false.
                assertEquals("back " + back, back != 4, screen.isFinishing());
            }
        } finally {
            // Restored in finally, so ads stay off for later tests even if an assertion fails.
            dictionary.data.setAdShow("0");
            AppDictionaryData.save(dictionary);
        }
    }
}

