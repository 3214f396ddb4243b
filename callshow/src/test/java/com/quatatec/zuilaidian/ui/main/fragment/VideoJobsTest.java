package com.quatatec.zuilaidian.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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
import com.quatatec.zuilaidian.AppDriver;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.net.module.NetModule;
import com.quatatec.zuilaidian.server.CallShowServer;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixCompleteActivity;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetShowMenuFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.widget.FixPreferences;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtils;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The video screens (discovery feed, details pager, set as caller show, contacts, wallpaper, DIY,
 * favourites), each driven as a person would, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private static CallShowServer server;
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
        api = new NetModule(app).newRequest();
        // ARouter starts screens from the application it was first given: this test's
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    /** The permissions a show needs, granted, and the fix guide done. */
    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FixPreferences.putBoolean(app, "PERMISSION_ALLOW", true);
        FixPreferences.putBoolean(app, "NOVICE_GUIDE_4", true);
    }

    private List<VideoListBean.DataBean.RowsBean> hotVideos() {
        return api.getVideoList("hot", 0, 20).blockingFirst().data.getRows();
    }

    private VideoDetailsActivity details(List<VideoListBean.DataBean.RowsBean> rows, int position, int listType) {
        Intent intent = new Intent(app, VideoDetailsActivity.class);
        intent.putExtra("videoList", new ArrayList<>(rows));
        intent.putExtra("position", position);
        intent.putExtra("listType", listType);
        return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }

    private static ConstactsBean contact(String id, String name, String phone) {
        ConstactsBean contact = new ConstactsBean();
        contact.contactId = id;
        contact.contactName = name;
        contact.contactPhone = phone;
        return contact;
    }

    private static SetShowMenuFragment menu(VideoDetailsActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SetShowMenuFragment) screen.getSupportFragmentManager().findFragmentByTag("SetShowMenuFragment");
    }

    /** The next activity the app started of that class, waited for. */
    private static Intent awaitStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        AppDriver.runUntil(() -> {
            for (Intent next; (next = AppDriver.nextStarted()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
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
        ConstactExtraBean picked = new ConstactExtraBean();
        picked.from = "2";
        picked.videoBean = rows.get(0);
        picked.contactsList = new ArrayList<>(List.of(contact("11", "甲", "13800000001"), contact("12", "乙", "13800000002")));
        EventBus.getDefault().post(picked);

        menu(screen).getView().findViewById(R.id.ll_set_video_and_ringtone).performClick();
        Intent complete = awaitStarted(AutoFixCompleteActivity.class);
        assertTrue("set for the chosen contacts", complete.getBooleanExtra("extra_set_other", false));

        String file = EncryptUtils.encrypt(rows.get(0).getVideoAddress());
        assertTrue(new File(AppConfig.cacheDir + file).isFile());
        List<ConstactsBean> saved = new CallSettings().getContacts();
        assertEquals(2, saved.size());
        for (ConstactsBean contact : saved) {
            assertEquals(file, contact.videoPath);
            assertEquals(rows.get(0).getVideoNumber(), contact.contentId);
        }
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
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
        gone.setVideoAddress(gone.getVideoAddress().replace(gone.getVideoNumber(), "NOT-ON-SERVER"));
        screen.showDialogFragment(SetShowMenuFragment.newInstance(null, gone, "VideoDetailsActivity"), "SetShowMenuFragment");
        String videoBefore = new CallSettings().getVideoPath();

        menu(screen).getView().findViewById(R.id.ll_set_video_ori_ringtone).performClick();
        AppDriver.runUntil(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(videoBefore, new CallSettings().getVideoPath());
        assertTrue(new CallSettings().getContacts().isEmpty());
    }

    /** The phone's contacts: two people with a number each. */
    public static class PhoneContacts extends ContentProvider {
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

    private final List<ConstactExtraBean> picks = new ArrayList<>();

    @Subscribe
    public void onPicked(ConstactExtraBean picked) {
        picks.add(picked);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void pickedContactsGoToTheVideoAndTheirShowsAreListed() {
        grantAll();
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ConstactsBean set = contact("12", "乙", "13800000002");
        set.videoName = "海边日落";
        new CallSettings().saveContacts(new ArrayList<>(List.of(set)));
        VideoListBean.DataBean.RowsBean video = hotVideos().get(0);
        Intent intent = new Intent(app, ContactsActivity.class);
        intent.putExtra("extra_video_bean", video);
        intent.putExtra("extra_contacts_from", "1");
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.contacts_rv);
        AppDriver.runUntil(() -> list.getAdapter().getItemCount() == 2);

        laidOut(list).getChildAt(0).findViewById(R.id.item_ly).performClick();
        TextView sure = screen.findViewById(R.id.sure_tv);
        assertEquals("确认选择 1", sure.getText().toString());
        EventBus.getDefault().register(this);
        AppDriver.run(600);
        sure.performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(screen.isFinishing());
        assertEquals("1", picks.get(0).from);
        assertEquals(video.getVideoNumber(), picks.get(0).videoBean.getVideoNumber());
        assertEquals(List.of(contact("11", "甲", "")), picks.get(0).contactsList);

        ConstactsSettingActivity settings = Robolectric.buildActivity(ConstactsSettingActivity.class).setup().get();
        RecyclerView shows = settings.findViewById(R.id.contacts_rv);
        AppDriver.runUntil(() -> shows.getAdapter().getItemCount() == 3);
        TextView second = laidOut(shows).getChildAt(2).findViewById(R.id.show_name_tv);
        assertEquals("海边日落", second.getText().toString());
    }
}
