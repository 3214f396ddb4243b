/*
 * Drives the login, call-show settings, contact, permission-fix, ringtone and short-video screens
 * under Robolectric against a CallShowServer that the class starts once on a free port. The
 * server's URL goes into the system property named by NetModule.SERVER_URL_PROPERTY before any
 * screen is built. Answers come in on other threads, so await idles the main looper and sleeps in
 * a loop until a condition holds or ten seconds pass, while click taps a view and drains the
 * looper once. The tests share process-wide state, such as the CallSettings store, the
 * accessibility fix manager's listener list and the short-video refresh guard, so some tests read
 * the current value first, clear a list or wait past a guard.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.helper.AccessibilityFixManager;
import com.quatatec.asmhelp.server.AccessibilityServiceMonitor;
import com.quatatec.zuilaidian.AppDriver;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.net.module.NetModule;
import com.quatatec.zuilaidian.server.CallShowServer;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.HandFixActivity;
import com.quatatec.zuilaidian.ui.main.adapter.VideoFeedAdapter;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.ShortVedioFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.ColorRingFragment;
import com.quatatec.zuilaidian.ui.main.widget.FixPreferences;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The login, call-show settings, contact, permission-fix and short-video screens, each driven as a
 * person would, against the server stand-in (started here on a free port).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    /**
     * Shared by every test in the class: it is created once in startServer and stopped once in
     * stopServer, so its data outlives any single test.
     */
    private static CallShowServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Built before any test so each screen's first request already has somewhere to go.
        server = new CallShowServer();
        // Port 0 lets the system pick a free port, and start returns the URL to use. That URL must
        // be in the property before the first activity is built, because every screen in these
        // tests reaches the server through it.
        System.setProperty(NetModule.SERVER_URL_PROPERTY, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test of the class, even when a test fails.
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers come from the server's thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds from the first check. Past it the test fails with a message
        // instead of spinning forever on a screen that never gets there.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the screen did not get there");
            }
            // Idling runs every main-looper task posted so far, which is where callbacks from the
            // server's thread land. The 5 ms sleep then gives that thread time to post the next
            // one before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Clicks as a person would, then lets ButterKnife's click debounce settle. */
    private static void click(android.view.View view) {
        // performClick runs the listener at once, but work the listener posts only runs when the
        // looper is idled. Idling straight after means the assertions that follow see the tap's
        // full effect.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSaysSignInIsNotAvailableAndLogsInWithAPlatformProfile() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be tapped.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No package with the sign-in client's name is installed yet, so this tap only ends in a
        // toast.
        click(login.findViewById(R.id.llWX));
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());

        // Registering a PackageInfo under the client package of SHARE_MEDIA.WEIXIN with the shadow
        // package manager makes the app see that client as installed. The second tap then goes
        // past the toast into the sign-in flow.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = SHARE_MEDIA.WEIXIN.getClientPackage();
        shadowOf(login.getPackageManager()).installPackage(weChat);
        click(login.findViewById(R.id.llWX));
        // getLatestDialog returns the dialog shown most recently, which here is the one the second
        // tap opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse("the sign-in stand-in's error closes the waiting dialog", loading.isShowing());
        assertFalse(login.isFinishing());

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-1");
        profile.put("name", "小明");
        profile.put("iconurl", "http://localhost/a.png");
        // Calls the screen's auth listener directly with a profile map, as a successful sign-in
        // would. The login request then goes to the server, so the test waits on the looper until
        // the screen finishes before it reads the saved nickname.
        login.authListener.onComplete(SHARE_MEDIA.WEIXIN, 2, profile);
        await(login::isFinishing);
        assertEquals("小明", new CallSettings().getNickName());
    }

    @Test
    public void callShowSwitchStoresTheSettingAndAsksToBeTheDialer() {
        ShowCallSetActivity screen = Robolectric.buildActivity(ShowCallSetActivity.class).setup().get();
        // The stored value is read first because earlier tests may have left either state. One tap
        // must flip it, both in CallSettings and on the switch.
        boolean before = new CallSettings().isCallShowOpen();
        click(screen.findViewById(R.id.call_show_layout));
        assertEquals(!before, new CallSettings().isCallShowOpen());
        assertEquals(!before, screen.mLlShowOpen.isChecked());

        // The change-page row opens a confirmation dialog. Its positive button leads to a
        // RoleManager request, checked by the intent's action.
        click(screen.findViewById(R.id.change_page_layout));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(screen).getNextStartedActivity().getAction());
        // No answer comes back from the role request in the test, so the row's switch keeps its
        // unchecked state.
        assertFalse("not the dialer yet", screen.mLlChangeCallPage.isChecked());
    }

    @Test
    public void tweetCopiesTheAccountAndOpensWeChat() {
        TweetActivity tweet = Robolectric.buildActivity(TweetActivity.class).setup().get();
        // A single tap both puts the account text on the clipboard and starts an activity in
        // another app's package. The test checks that package by name only.
        click(tweet.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) tweet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example-account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent started = shadowOf(tweet).getNextStartedActivity();
        assertEquals("com.tencent.mm", started.getComponent().getPackageName());
    }

    /**
     * Turns each adapter item's type_id into its hint text by using type_id as an index into the
     * array of string resources. For example, type_id 1 gives fix_hint_overlay and type_id 5 gives
     * fix_hint_notification. Slot 0 holds no resource.
     */
    private static List<String> hints(RecyclerView list) {
        List<String> hints = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            hints.add(RuntimeEnvironment.getApplication().getString(
                    new int[]{0, R.string.fix_hint_overlay, R.string.fix_hint_auto_start, R.string.fix_hint_write_settings,
                            R.string.fix_hint_app_details, R.string.fix_hint_notification}[((ASBase) item).type_id]));
        }
        return hints;
    }

    @Test
    public void autoFixListsThePhonesStepsFromTheAssetElseTheServers() throws Exception {
        // Manufacturer and model must be set before the screen is built, since they pick which
        // list of fix steps the screen shows. This phone's list comes from the app's asset and has
        // five steps.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setModel("MI 8");
        AutoFixActivity autoFix = Robolectric.buildActivity(AutoFixActivity.class).setup().get();
        RecyclerView list = autoFix.findViewById(R.id.listFixHint);
        // The list fills asynchronously, so the test waits for a first item before it counts them.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(5, list.getAdapter().getItemCount());
        // A RecyclerView creates child views only after measure and layout. A 1000 by 2000 box is
        // enough for child 0 to exist for the text check.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("悬浮窗权限", ((TextView) list.getChildAt(0).findViewById(R.id.hintText)).getText().toString());

        // A model with no entry in the asset makes the hand-fix screen fall back to the server's
        // list, which here has three steps.
        ShadowBuild.setModel("unknown phone");
        HandFixActivity handFix = Robolectric.buildActivity(HandFixActivity.class).setup().get();
        RecyclerView serverList = handFix.findViewById(R.id.listFixHint);
        await(() -> serverList.getAdapter().getItemCount() > 0);
        // hints compares by text, so both the order and the kind of each step are checked, not
        // only the count.
        assertEquals(List.of("悬浮窗权限", "修改系统设置权限", "通知权限"), hints(serverList));
    }

    @Test
    public void autoFixRunsEachStepOnTheSystemPageThenTheNextFix() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setModel("MI 8");
        Context app = RuntimeEnvironment.getApplication();
        // Lists the monitor service in ENABLED_ACCESSIBILITY_SERVICES in the package/class form
        // that setting uses, so the app finds accessibility switched on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + AccessibilityServiceMonitor.class.getCanonicalName());
        // setupService creates the service instance, which later receives the accessibility event
        // directly.
        AccessibilityServiceMonitor service = Robolectric.setupService(AccessibilityServiceMonitor.class);
        AutoFixActivity autoFix = Robolectric.buildActivity(AutoFixActivity.class).setup().get();
        RecyclerView list = autoFix.findViewById(R.id.listFixHint);
        await(() -> list.getAdapter().getItemCount() > 0);

        // The first step of the list is the overlay permission, so the fix tap opens that system
        // page first.
        click(autoFix.findViewById(R.id.tvFix));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(autoFix).getNextStartedActivity().getAction());
        // Builds the window the system page would show: a root with one clickable child whose text
        // matches the allow switch. Both nodes are sealed, as nodes handed to a service are, and
        // the root becomes the service's active window.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo allow = AccessibilityNodeInfo.obtain();
        allow.setText("允许显示在其他应用的上层");
        allow.setClickable(true);
        shadowOf(root).addChild(allow);
        root.setSealed(true);
        allow.setSealed(true);
        shadowOf(service).setRootInActiveWindow(root);
        // A window-state change makes the service inspect the active window, which sets off the
        // click on the matching node.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));

        // The outcome is checked in order. The allow node was clicked, exactly one back action
        // left the page, the step was recorded as FIX_1 in FixPreferences, and the next step's
        // page, the app details settings, was started.
        assertTrue(shadowOf(allow).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
        assertTrue(FixPreferences.getBoolean(app, "FIX_1", false));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(autoFix).getNextStartedActivity().getAction());
    }

    @Test
    public void withTheServiceOnAutoFixStartsTheFirstFixOnceTheListArrives() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setModel("MI 8");
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + AccessibilityServiceMonitor.class.getCanonicalName());
        Robolectric.setupService(AccessibilityServiceMonitor.class);
        AutoFixActivity autoFix = Robolectric.buildActivity(AutoFixActivity.class).setup().get();
        RecyclerView list = autoFix.findViewById(R.id.listFixHint);
        await(() -> list.getAdapter().getItemCount() > 0);

        // There is no tap in this test. With the service already enabled, the screen starts the
        // first step by itself once its list arrives, so the first started intent is the overlay
        // page.
        Intent started = shadowOf(autoFix).getNextStartedActivity();
        assertNotNull("a fix started", started);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
    }

    @Test
    public void aClosedHandFixScreenOpensNoPageForTheNextOnesTap() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + AccessibilityServiceMonitor.class.getCanonicalName());
        // buildService(...).create() only runs onCreate. onServiceConnected is reached through
        // reflection because it is not public, and the test needs the service in its connected
        // state.
        ServiceController<AccessibilityServiceMonitor> monitor = Robolectric.buildService(AccessibilityServiceMonitor.class).create();
        Method connected = AccessibilityServiceMonitor.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(monitor.get()); // as the system does once the service is switched on
        Field listeners = AccessibilityFixManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(AccessibilityFixManager.getInstance())).clear(); // other tests' screens
        // Opens one hand-fix screen and takes it all the way to destroyed. The tap on the second
        // screen must not make this first screen open a page.
        Robolectric.buildActivity(HandFixActivity.class).setup().pause().stop().destroy();
        HandFixActivity handFix = Robolectric.buildActivity(HandFixActivity.class).setup().get();
        RecyclerView list = handFix.findViewById(R.id.listFixHint);
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        click(list.getChildAt(0));
        List<Intent> opened = new ArrayList<>();
        // Drains every intent the application has started so far, instead of taking only the next
        // one, so any extra page would show up in the count.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.add(next);
        }
        // Exactly one page opens, the live screen's. The destroyed screen opens none.
        assertEquals(1, opened.size());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.get(0).getAction());
        // Destroys the service this test created so it does not stay running for the following
        // tests.
        monitor.destroy();
    }

    @Test
    public void colorRingListsTheServersCategoriesAndRecommendedRingtones() throws Exception {
        // A bare AppCompatActivity hosts the fragment. commitNow attaches it synchronously, so
        // getView works on the next lines.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ColorRingFragment rings = new ColorRingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rings).commitNow();
        RecyclerView list = rings.getView().findViewById(R.id.recyclerView);
        // Waits until both the row count and the third row's view type match the full server
        // answer, not merely until the first rows appear.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getAdapter().getItemViewType(2) == 4);
        list.measure(0, 0);
        // A 5000-pixel height lets all three rows be laid out, so child 2 exists.
        list.layout(0, 0, 1000, 5000);
        // The recommended section holds its ringtone rows inside a LinearLayout. The test checks
        // there are four and reads the title of the second one.
        LinearLayout recommended = list.getChildAt(2).findViewById(R.id.section_rows);
        assertEquals(4, recommended.getChildCount());
        assertEquals("海浪", ((TextView) recommended.getChildAt(1).findViewById(R.id.ring_title)).getText().toString());
    }

    @Test
    public void shortVideoFeedListsTheServersSmallVideos() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShortVedioFragment feed = ShortVedioFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        List<String> numbers = new ArrayList<>();
        // Collects the video numbers in the adapter's order. The expected list is exactly the
        // entries the feed shows from the server's answer, in order.
        for (Object row : ((VideoFeedAdapter) list.getAdapter()).getDataList()) {
            numbers.add(((VideoListBean.DataBean.RowsBean) row).getVideoNumber());
        }
        assertEquals(List.of("V0006", "V0008", "V0009"), numbers);
        // pageIndex past 1 shows that the first load moved the page counter on, so the next
        // pull-up asks for a later page.
        assertTrue(feed.pageIndex > 1);
    }

    @Test
    public void shortVideoFeedPagesInTheNextVideosBelowAndARefreshShowsTheFirstPageAgain() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // idleFor moves the main looper's clock forward as well as running the tasks that fall due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the refresh guard of another test's feed
        ShortVedioFragment feed = ShortVedioFragment.newInstance();
        // The page size is set before the fragment is attached, so the first load asks for two
        // rows and one pull-up adds the third.
        feed.pageSize = 2;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        List<String> inserted = new ArrayList<>();
        // Records each insert notification as start+count. This lets the test tell an append below
        // the first rows from a reload of the whole list.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        SmartRefreshLayout refresh = feed.getView().findViewById(R.id.smart_refresh);
        AppDriver.pullUp(refresh);
        await(() -> list.getAdapter().getItemCount() == 3);
        // A single insertion of one row at position 2 means the next page was appended below the
        // first two rows.
        assertEquals(List.of("2+1"), inserted);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);

        // Moves past the guard again, then autoRefresh reloads page one, so the count drops back
        // to two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoRefresh();
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // After a fresh layout only two children exist, so the third row is gone from the view and
        // not merely from the count.
        assertEquals(2, list.getChildCount());
    }
}
