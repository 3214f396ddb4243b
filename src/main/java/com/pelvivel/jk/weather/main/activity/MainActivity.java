/*
 * Runs the app's main screen: a bottom tab bar drives a non-swipeable ViewPager2 with three fixed
 * pages (home, 15-day, air quality), plus video and user-center pages that are appended only when
 * the device is online and config enables them. Tab and page positions must stay equal, because a
 * selected index goes straight to setCurrentItem and getPrimaryItem. The left city drawer can be
 * dragged open only on the home tab. The back key returns other tabs to home; on home it defers to
 * the home page and then to an exit flow that may show an exit ad. EventBus events, new intents
 * and delayed tasks also switch tabs, sharing the isEvent flag and the cached pushIntent.
 */
package com.pelvivel.jk.weather.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.integration.EventBusManager;
import com.agile.frame.utils.DeviceUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.config.AppConfig;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.main.adapter.BaseFragmentPagerAdapter;
import com.pelvivel.jk.weather.main.bean.BottomTabBean;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.event.HomeGuideEvent;
import com.pelvivel.jk.weather.main.event.HomeTabEvent;
import com.pelvivel.jk.weather.main.event.WeatherDetailRefEvent;
import com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment.HomeMainFragment;
import com.pelvivel.jk.weather.main.view.LeftDrawerView;
import com.pelvivel.jk.weather.main.view.gyroscope.GyroscopeManager;
import com.pelvivel.jk.weather.modules.airquality.mvp.ui.fragment.NewAirQualityFragment;
import com.pelvivel.jk.weather.modules.bean.AppWidgetShowBean;
import com.pelvivel.jk.weather.modules.desktoptools.act.DispatcherActivity;
import com.pelvivel.jk.weather.modules.events.SYSDismissEvent;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;
import com.pelvivel.jk.weather.modules.video.ui.VideoHsFragment;
import com.pelvivel.jk.weather.modules.weatherdetail.mvp.ui.activity.Weather15DetailFragment;
import com.pelvivel.jk.weather.modules.widget.BottomTab;
import com.pelvivel.jk.weather.utils.AnalysisUtil;
import com.tencent.mmkv.MMKV;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.adengine.utils.GsonUtils;
import com.quatatec.statistic.AirqualityPageStatisticUtil;
import com.quatatec.statistic.BusinessStatisticUtil;
import com.quatatec.statistic.EditcityPageStatisticUtil;
import com.quatatec.statistic.xnplus.NPStatistic;
import com.xiaoniuhy.calendar.toolkit.downloaderhelper.DownloadHelper;

import java.util.LinkedList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ActivityRouter;
import unnamed.AppInitHelper;
import unnamed.AudioPlayerHelper;
import unnamed.CurrentCityNameUtils;
import unnamed.ExitAdHelper;
import unnamed.GuideClickHelper;
import unnamed.LogUtils2;
import unnamed.NavUtil;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.RealSceneGuideBuilder;
import unnamed.RealSceneGuideView;
import unnamed.DialogManager;
import unnamed.StatusBarUtils2;
import unnamed.TabAnimUtils;
import unnamed.ToastUtils2;
import unnamed.WallpaperHelper;

/**
 * Registered under this route path, so the router library can open the activity from a path string
 * instead of a class reference.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseBusinessPresenterActivity implements SimpleTabItemSelectedListener {
    /**
     * Used as a prefix for the AnalysisUtil timing labels, so the start and end calls for one
     * label must build exactly the same string.
     */
    public static final String TAG = MainActivity.class.getSimpleName() + "   ";

    /**
     * Created in initData, so it is null before that point; exit, showExit, onResume and onDestroy
     * all check for null before using it.
     */
    public ExitAdHelper mExitHelper;

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    @BindView(R.id.weather_drawer_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.weather_leftdrawer)
    public ConstraintLayout leftDrawerllyt;

    @BindView(R.id.nav_tab)
    public PageNavigationView navTab;
    @BindView(R.id.weather_placeholder_left)
    public LinearLayout placeholderLeft;

    @BindView(R.id.rel_bottom_tab)
    public RelativeLayout relBottomTah;

    /**
     * Built in initData with the three fixed tabs at indexes 0, 1 and 2; optional tabs are
     * inserted later through addCustomItem.
     */
    public NavigationController navigationController;
    /**
     * Holds the page classes in the same order as the tab items; addOrRemoveFragment appends a
     * page at the same index as its tab.
     */
    public BaseFragmentPagerAdapter mBaseFragmentPagerAdapter;
    public LeftDrawerView leftDrawerView;
    /**
     * Passed to LeftDrawerView in initLeftView before the drawer view is initialised; the drawer
     * receives this list object.
     */
    public List<AttentionCityEntity> mAttentionList = new LinkedList<>();

    /**
     * Set when the activity is constructed, so a back press within the first second after creation
     * exits without showing the exit ad; exitDealWith moves it forward each time the ad is shown.
     */
    public long exitTime = System.currentTimeMillis();

    /**
     * Static, so every MainActivity instance in the process shares one value; it starts at the
     * home page's statistic id.
     */
    public static String currentSelectTab = BusinessStatisticUtil.HOME_PAGE;

    /**
     * Both beans are built only in initBottomTab and are read by showVideoTab and showUserTab,
     * which therefore must run after it.
     */
    public BottomTabBean mVideoTab;
    public BottomTabBean mUserTab;

    public BaseTabItem mainTabItem;

    /**
     * Updated at the start of every tab-selection callback; it also decides whether the drawer is
     * unlocked.
     */
    public int mCurPosition;

    /**
     * Non-null while the real-scene guide is on screen; the guide's onDismiss callback sets it
     * back to null, and showMainRealSceneGuideView refuses to build a second guide while it is
     * set.
     */
    public RealSceneGuideView mainRealSceneGuideView;

    private void initBottomTab(){
        // Called in initData before showVideoTab and showUserTab; the video tab is added first, so
        // when both are enabled the user tab ends up as the last page, which onNewIntent relies
        // on.
        mVideoTab = new BottomTabBean(
                3,
                VideoHsFragment.class,
                getResources().getString(R.string.tab_video),
                "",
                "",
                R.mipmap.icon_tab_video_normal,
                R.mipmap.icon_tab_video_selected);
        mUserTab = new BottomTabBean(
                4,
                UserCenterFragment.class,
                getResources().getString(R.string.tab_user),
                "user",
                "",
                R.mipmap.icon_tab_user_center_normal,
                R.mipmap.icon_tab_user_center_normal);
    }

    /**
     * 设置bd广告运行权限等配置
     */
    private void setBdAdConfig() {
        // These four flags are static settings on the ad SDK; initData sets them after
        // mExitHelper.requestAd() has already been called.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
    }

    /**
     * Values of the FROM_KEY extra that onNewIntent maps to screens: the enter value selects home,
     * the day15 value selects tab 1, and the lock value selects home and then opens the detail
     * page for the CITY_CODE extra.
     */
    public static final String CLICK_NOTIFICATION_ENTER = "click_notification_enter";
    public static final String CLICK_NOTIFICATION_DAY15 = "click_notification_day15";
    public static final String CLICK_LOCK_WATERDETAIL = "click_lock_waterDetail";
    public static final String FROM_KEY = "from";
    public static final String CITY_CODE = "cityCode";

    /**
     * Handed to mExitHelper in initData; confirming the exit dialog runs exit(), while cancelling
     * leaves the activity running unchanged.
     */
    public ExitAdHelper.ExitAdListener mExitCallback = new ExitAdHelper.ExitAdListener(){

        @Override
        public void onConfirm() {
            exit();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Stops all audio first, so playback does not continue once the screen is left; the activity
     * is finished here only if the dismiss or NavUtil.goToHomeScreen call throws.
     */
    private void exit(){
        AudioPlayerHelper.stopAll();
        try {
            if(mExitHelper != null)
                mExitHelper.dismissDialog();
            NavUtil.goToHomeScreen(this);
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.this.finish();
        }
    }

    /**
     * The exit ad is considered only when the config entry exists, is switched on (isOpen == 1)
     * and canNewUserShowAd agrees; the null check must come first because canNewUserShowAd reads
     * the same entry without a check. Example: with exitTime at 0, a press at 5000 ms is more than
     * 1000 ms later, so exitTime becomes 5000 and the ad is shown; a second press at 5600 ms is
     * only 600 ms later and exits straight away.
     */
    private void exitDealWith(){
        if(AdsConfig.getInstance(MainApp.getContext()).getConfig("zuidian_appback") != null && AdsConfig.getInstance(MainApp.getContext()).getConfig("zuidian_appback").getIsOpen() == 1 && canNewUserShowAd()) {
            if (System.currentTimeMillis() - exitTime > 1000L) {
                exitTime = System.currentTimeMillis();
                showExit();
            }else{
                exit();
            }
        }else{
            exit();
        }
    }

    /**
     * Does nothing if initData has not yet created the helper, so an early back press then simply
     * does nothing here.
     */
    private void showExit(){
        if(mExitHelper != null){
            mExitHelper.showExit2();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The two timers start before super.onCreate, so they include the base-class setup; the
        // first ends at the end of initData and the second in onResume.
        AnalysisUtil.print(TAG);
        AnalysisUtil.startTime(TAG + "首页初始化");
        AnalysisUtil.startTime(TAG + "首页启动到用户可见");
        // These singleton resets run before super.onCreate, so the setup that follows sees cleared
        // download requests, a fresh DialogManager and reset ad state.
        AppInitHelper.init();
        DownloadHelper.getInstance().clearAllRequest();
        DialogManager.getInstance().resetInstance();
        AdsUtils.reset();
        AppConfig.getInstance().setHasNewVersion(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes an exit dialog that was still showing when the user came back to this screen.
        if(mExitHelper != null && mExitHelper.isShowing())
            mExitHelper.dismissDialog();
        // Turned back to false here; the delayed wallpaper request in initData sets it to true
        // just before it leaves this screen.
        NavUtil.sEnabled = false;

        AnalysisUtil.endTime(TAG + "首页启动到用户可见");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    /**
     * Skips the superclass call, so nothing is written to outState for later restoration.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the HomeTabEvent and HomeGuideEvent
        // subscribers below receive events only between those two calls.
        EventBus.getDefault().register(this);
        setNotiCheckButton();
        AnalysisUtil.startTime("判断是否有底部导航按键");
        // The result arrives through a callback and is stored under "isNavigationBar" for later
        // reads.
        DeviceUtils.isNavigationBarExist(this, isNavigationBar -> PreferenceStore.getInstance().put("isNavigationBar", isNavigationBar));
        ActivityRouter.inject(this, MainActivity.class);
        DialogManager.getInstance().setActivity(this);

        // The request is posted 100 ms later; its result comes back in onActivityResult under
        // WALLPAPER_REQUESTCODE.
        if(WallpaperHelper.shouldRequest(MainActivity.this)){
            MainApp.postDelay(new Runnable() {
                @Override
                public void run() {
                    NavUtil.sEnabled = true;
                    WallpaperHelper.requestPermission(MainActivity.this, WALLPAPER_REQUESTCODE);
                }
            }, 100);

        }
        initLeftView();
        setHomeStatusBar();
        initDrawerLayout();

        //设置Tag值为选中文字状态，方便后面做动画使用
        relBottomTah.setTag(1);

        //主页
        mainTabItem = newItem(R.mipmap.icon_tab_real_normal, R.mipmap.icon_tab_real_selected, "main",
                getResources().getString(R.string.tab_main), false);
        // The order home, 15-day, air quality must match the adapter list below, because the
        // selected tab index is used directly as the page index.
        navigationController = navTab.custom()
                .addItem(mainTabItem)
                .addItem(newItem(R.mipmap.icon_tab_15days_normal, R.mipmap.icon_tab_15days_selected, "days15",
                        getResources().getString(R.string.tab_15days), false))
                .addItem(newItem(R.mipmap.icon_tab_air_normal, R.mipmap.icon_tab_air_selected, "airquality",
                        getResources().getString(R.string.tab_air), false))
                .build();

        mBaseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), this);
        mBaseFragmentPagerAdapter.setList(
                HomeMainFragment.class,
                Weather15DetailFragment.class,
                NewAirQualityFragment.class);
        viewPager.setAdapter(mBaseFragmentPagerAdapter);

        // With at most five pages, a limit of 4 keeps every page created from any position (the
        // farthest page is 4 away); swiping is off, so pages change only through the tab bar.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setUserInputEnabled(false);

        // Order matters: the beans must exist before the two show calls, and the video tab is
        // added before the user tab so the user page is last.
        initBottomTab();

        showVideoTab();

        showUserTab();

        // Runs on every tab change: it locks the drawer closed off the home tab, switches the page
        // without animation, then refreshes the new page and reports statistics.
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                mCurPosition = index;
                if(mCurPosition==0){
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                }else{
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                viewPager.setCurrentItem(index, false);
                //fragement处理
                if (mBaseFragmentPagerAdapter != null) {
                    // isEvent is set by changeTabbyEvent for a switch to a different tab other
                    // than 2; the first selection after that clears it and returns here, so the
                    // page refresh and statistic call below are skipped for that switch.
                    if(isEvent){
                        isEvent = false;
                        return;
                    }
                    // Each page type runs its own refresh when selected; for the video page only
                    // the tab item's animation is played.
                    Fragment fragment = mBaseFragmentPagerAdapter.getPrimaryItem(mCurPosition);
                    if(fragment instanceof Weather15DetailFragment) {
                        ((Weather15DetailFragment) fragment).initCurrentData();
                    }else if(fragment instanceof NewAirQualityFragment){
                        ((NewAirQualityFragment) fragment).initCurrentData();
                    }else if(fragment instanceof VideoHsFragment){
                        if(mVideoItem != null) mVideoItem.playAnimation();
                    }else if(fragment instanceof UserCenterFragment){
                        ((UserCenterFragment) fragment).initCurrentData();
                    }

                    //埋点
                    Fragment lastFragment = mBaseFragmentPagerAdapter.getPrimaryItem(old);
                    // Both the new and previous page are cast to AppBaseFragment, so every page in
                    // the adapter has to extend it; the new page is told the previous page id for
                    // its statistics.
                    if(fragment != null && lastFragment != null){
                        ((AppBaseFragment)fragment).onStatisticResume(((AppBaseFragment)lastFragment).getCurrentPageId());
                    }
                }
            }

            @Override
            public void onRepeat(int index) {

            }
        });

        // Handles a 15-day launch on a cold start; onNewIntent calls the same method for later
        // launches.
        jugeGoto15Days();
        mExitHelper = new ExitAdHelper(this);
        mExitHelper.setListener(mExitCallback);
        // The exit ad is requested here, well before any back press, so it can be shown when
        // exitDealWith calls showExit.
        mExitHelper.requestAd();
        setBdAdConfig();

        AnalysisUtil.endTime(TAG + "首页初始化");
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority: it is closed and nothing else happens for this press.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            EditcityPageStatisticUtil.editcityBack("system");
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        // Any tab other than home goes back to home; only on the home tab does the default back
        // behaviour run.
        int selected = navigationController.getSelected();
        if (selected != 0) {
            if (!isFinishing()) {
                navigationController.setSelect(0);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and has no effect.
        if(keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        // Only the first back event is handled, not auto-repeats or events while finishing, and
        // every handled case returns true, so the superclass never sees it.
        if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK && !isFinishing()) {
            if(navigationController.getSelected()==0){
                // HomeMainFragment decides first and calls back when it did not use the press;
                // only then does the exit flow run.
                Fragment primaryItem = mBaseFragmentPagerAdapter.getPrimaryItem(0);
                if(primaryItem instanceof HomeMainFragment){
                    ((HomeMainFragment) primaryItem).onBackDownFromActivity(new Callback2() {
                        @Override
                        public void onResult() {
                            exitDealWith();
                        }
                    });
                }
            }else if(navigationController.getSelected()==1){
                Fragment primaryItem = mBaseFragmentPagerAdapter.getPrimaryItem(1);
                if(primaryItem instanceof Weather15DetailFragment){
                    // A false return means the 15-day page did not use the back press, so the tab
                    // bar returns to home.
                    if (!((Weather15DetailFragment) primaryItem).onBackDownFromActivity()) {
                        navigationController.setSelect(0);
                    }
                }
            }else if(navigationController.getSelected()==2){
                Fragment primaryItem = mBaseFragmentPagerAdapter.getPrimaryItem(2);
                if(primaryItem instanceof NewAirQualityFragment){
                    // A false return means the air-quality page did not use the back press; the
                    // tab returns to home and a system-back statistic is sent.
                    if (!((NewAirQualityFragment) primaryItem).onBackDownFromActivity()) {
                        navigationController.setSelect(0);
                        AirqualityPageStatisticUtil.airqualityBack("system");
                    }
                }
            } else if(navigationController.getSelected()==3 || navigationController.getSelected()==4){
                // The optional video and user tabs always go straight back to home.
                navigationController.setSelect(0);
            } else {
                exitDealWith();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public boolean canNewUserShowAd() {
        // Reads the config entry without a null check, so callers must confirm it exists first, as
        // exitDealWith does; the hidden-days number is converted to a string before it is passed
        // on.
        return AppConfigHelper.isShowAdByBlockDays(String.valueOf(AdsConfig.getInstance(MainApp.getContext()).getConfig("zuidian_appback").getRegisterHiddenDays()));
    }

    private void initLeftView() {
        // Setting a null listener still marks the drawer container clickable in Android, so taps
        // on its empty area do not reach the page behind it.
        leftDrawerllyt.setOnClickListener(null);
        leftDrawerView = new LeftDrawerView(this, leftDrawerllyt);
        // A transparent scrim leaves the page behind the drawer undimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        leftDrawerView.setAttentionCityList(mAttentionList);
        leftDrawerView.initView();
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer ad content is requested again on every open, not once.
                leftDrawerView.requestAdInfo();
            }
        });
    }

    private void initDrawerLayout() {
        LogUtils2.debug("dkk", "initDrawerLayout");
        // No toolbar is passed, so the toggle only follows drawer state; syncState and
        // closeDrawers make sure the drawer starts closed.
        ActionBarDrawerToggle mDrawerlistener = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerlistener);
        mDrawerlistener.syncState();
        drawerLayout.closeDrawers();
        // An empty click handler also marks the layout clickable.
        drawerLayout.setOnClickListener(view->{});

        // Marks the start and end of the city-edit page for statistics each time the drawer opens
        // or closes.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {}

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                EditcityPageStatisticUtil.editcityShowPageStart();
                NPStatistic.onViewPageStart("editcity_page");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                EditcityPageStatisticUtil.editcityShowPageEnd();
                NPStatistic.onViewPageEnd("editcity_page", "home_page");
            }

            @Override
            public void onDrawerStateChanged(int newState) {}
        });
    }

    /**
     * 启动参数指向15日预报时切换到第二个tab，并刷新对应日期
     */
    private void jugeGoto15Days() {
        // Two delayed tasks run in order: at 1000 ms tab 1 is selected if it exists, and at 1500
        // ms the 15-day page is told which date to show, so the page is selected before the date
        // event is posted.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (TextUtils.equals(getIntent().getExtras().getString(DispatcherActivity.EXTRA_TYPE), DispatcherActivity.TYPE_DAYS15)) {
                    MainApp.postDelay(() -> {
                        if(navigationController!=null && navigationController.getItemCount()>1)
                            navigationController.setSelect(1);
                    }, 1000);

                    MainApp.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the cached widget data on each run; if nothing is cached or
                            // parsing gives null, no event is posted.
                            AppWidgetShowBean tempAppWidgetShowBean = GsonUtils.init().fromJsonObject(CurrentCityNameUtils.get("widget4x2_datainfo_key", ""), AppWidgetShowBean.class);
                            if (tempAppWidgetShowBean != null) {
                                WeatherDetailRefEvent event = new WeatherDetailRefEvent();
                                // getIntent() is read when the task runs, so an intent set by
                                // onNewIntent during the delay is the one used; a missing
                                // day-index extra reads as 0.
                                event.setDate(tempAppWidgetShowBean.getCurrentDate(getIntent().getExtras().getInt(DispatcherActivity.EXTRA_DAY_INDEX)) + "");
                                EventBusManager.getInstance().post(event);
                            }
                        }
                    }, 1500);
                }
            }
        }
    }

    /**
     * Holds the most recent new intent that had a non-empty "type" extra until a hot start uses it
     * in place of the incoming intent.
     */
    public Intent pushIntent = null;
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, including the delayed tasks in jugeGoto15Days,
        // see this intent instead of the launch intent.
        setIntent(intent);
        if (intent == null)
            return;
        //缓存最新的推送intent
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            pushIntent = intent;
        }
        LogUtils2.debug("dkk", "########################### onNewIntent #############");
        //跳转到15日天气
        jugeGoto15Days();

        Bundle extra = intent.getExtras();
        if(extra !=null && "hot".equals(extra.getString("start_type",""))){
            LogUtils2.debug("dkk","---------------热启动--------------------");
            // On a hot start with no cached push intent, the app returns to home and shows the tab
            // bar. With a cached one, for example a push intent A followed by a hot-start intent
            // B, A is used for the rest of this method and the cache is cleared.
            if(pushIntent == null) {
                if (navigationController!= null) {
                    navigationController.setSelect(0);
                    tabViewAnim(true);
                    setBottomTabVisible(true);
                }
            }else{
                intent = pushIntent;
                pushIntent = null;
            }
        }

        //通知首页处理新的intent
        if (mBaseFragmentPagerAdapter != null) {
            // The home page receives the intent chosen above, which may be the cached push intent
            // rather than the one passed in.
            Fragment fragment = mBaseFragmentPagerAdapter.getPrimaryItem(0);
            if(fragment instanceof HomeMainFragment) {
                HomeMainFragment homeFragment = (HomeMainFragment) fragment;
                homeFragment.initIntent(intent);
                homeFragment.clickDefaultCity();
                homeFragment.requestFloatPushAd();
            }

            //初始化我的
            Fragment userCenterFragment = mBaseFragmentPagerAdapter.getPrimaryItem(mBaseFragmentPagerAdapter.getCount() - 1);
            if(userCenterFragment instanceof UserCenterFragment)
                ((UserCenterFragment) userCenterFragment).initCurrentData();
        }

        // Read from the chosen intent; any non-empty value first checks the drawer's city list and
        // closes the drawer before a tab is selected.
        String from = intent.getStringExtra(FROM_KEY);
        if (!TextUtils.isEmpty(from)) {
            if (getLeftDrawerView() != null) {
                getLeftDrawerView().checkDeleteAttentionCitys();
            }
            if (getDrawerLayout() != null) {
                getDrawerLayout().closeDrawer(Gravity.START);
            }
            if (from.equals(CLICK_NOTIFICATION_ENTER)) {
                if (navigationController!= null) {
                    navigationController.setSelect(0);//快速启动到首页
                }
            } else if (from.equals(CLICK_NOTIFICATION_DAY15)) {
                if (navigationController!= null) {
                    navigationController.setSelect(1);//切换到15日天气
                }
            } else if (from.equals(CLICK_LOCK_WATERDETAIL)) {
                String cityCode = intent.getStringExtra(CITY_CODE);
                navigationController.setSelect(0);
                NavUtil.openWaterDetailFromNotification(this, cityCode, true);
            }
        }


    }

    public LeftDrawerView getLeftDrawerView() {
        return leftDrawerView;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public void setStatusBar() {
        //do  nothings
    }

    /**
     * Compared only with the request code in onActivityResult to recognise the wallpaper result.
     */
    public int WALLPAPER_REQUESTCODE = 2345;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The wallpaper result shows a toast and a statistic for success or failure, then ends the
        // wallpaper page statistic.
        if(requestCode == WALLPAPER_REQUESTCODE){
            if(resultCode == RESULT_OK){
                ToastUtils2.show("设置成功");
                NPStatisticHelper.wallpaperPageClick("应用按钮");
            }else{
                ToastUtils2.show("设置失败");
                NPStatisticHelper.wallpaperPageClick("返回按钮");
            }

            NPStatistic.onViewPageEnd("wallpaper_page", "home_page");
        }

        // Every activity result, whatever its request code, is also forwarded to the home page.
        Fragment fragment = mBaseFragmentPagerAdapter.getPrimaryItem(0);
        if(fragment instanceof HomeMainFragment) {
            HomeMainFragment mainFragment = (HomeMainFragment) fragment;
            mainFragment.onResultFromActivity(requestCode, resultCode, data);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both overlays are dismissed here so they do not outlive the activity; unregistering
        // pairs with the registration in initData.
        if(mainRealSceneGuideView != null)
            mainRealSceneGuideView.dismiss();

        if(mExitHelper != null){
            mExitHelper.dismissDialog();
        }

        EventBus.getDefault().unregister(this);
    }

    public boolean isShowDrawer() {
        // Returns false when the layout is not bound.
        return drawerLayout == null ? false : drawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * 检查首页框架的引导 询问对话框
     */
    public void checkMainGuideView() {
        Log.e("dongTips", "viewPager=="+viewPager);
        // Returns before touching preferences or the dialog queue when the views are not bound.
        if (viewPager == null) return;
        GyroscopeManager.getInstance().isHasGyroscopeSensor();
        LogUtils2.warn("dongTips", "没有陀螺仪");

        // Records the flag and then moves DialogManager to its next dialog with the same id that
        // showGuideNextDialog uses.
        PreferenceStore.getInstance().put("have_try_stast", 1);
        DialogManager.getInstance().removeAndShowNext(Integer.valueOf(9));
    }

    public void setHomeStatusBar(){
        // Sets the left placeholder's height to the status-bar height, so the drawer content
        // starts below the status bar.
        StatusBarUtils2.adjustLayout(MainActivity.this, drawerLayout, placeholderLeft);
        ViewGroup.LayoutParams layoutParams = placeholderLeft.getLayoutParams();
        layoutParams.height = StatusBarUtils2.getStatusBarHeight(this);
        placeholderLeft.setLayoutParams(layoutParams);
    }

    public void setBottomTabVisible(boolean visible){
    }

    /**
     * 通过事件切换主页底部tab
     * @param event
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void changeTabbyEvent(HomeTabEvent event) {
        // Indexes at or beyond the tab count are ignored. Example: tabIndex 1 while on tab 0 sets
        // isEvent, so the selection callback skips its page refresh; tabIndex 2 while already on
        // tab 2 refreshes the air-quality data here instead.
        if (navigationController != null && navigationController.getItemCount() > event.tabIndex) {
            if(event.tabIndex != 2 && navigationController.getSelected() != event.tabIndex){
                isEvent = true;
            }else{
                /*tab为空气质量，手动更新数据*/
                if (mBaseFragmentPagerAdapter != null && navigationController.getSelected() == 2) {
                    Fragment fragment = mBaseFragmentPagerAdapter.getPrimaryItem(2);
                    if (fragment instanceof NewAirQualityFragment) {
                        ((NewAirQualityFragment) fragment).initCurrentData();
                    }
                }
            }
            navigationController.setSelect(event.tabIndex);
        }
    }

    public void tabViewAnim(boolean trig) {
        if (relBottomTah == null) return;
        // The tag makes this a two-state switch: the bar is hidden only when it is shown (1),
        // shown only when it is hidden (0), so repeated calls with the same value do nothing.
        if (!trig && Integer.parseInt(relBottomTah.getTag().toString()) == 1) {
            relBottomTah.setTag(0);
           TabAnimUtils.animate(relBottomTah, false, navigationController);
        } else if (trig && Integer.parseInt(relBottomTah.getTag().toString()) == 0) {
            relBottomTah.setTag(1);
            TabAnimUtils.animate(relBottomTah, true, navigationController);
        }
    }

    public BottomTab mVideoItem;

    public void addOrRemoveFragment(boolean open,BottomTabBean bean, boolean showNavDot){
        if(open){
            // Clamps the index to the current tab count; for example, with the video tab skipped
            // there are 3 items, so a user-tab index of 4 becomes 3. The bean's index field is
            // overwritten with the clamped value.
            if(bean.index>navigationController.getItemCount()){
                bean.index = navigationController.getItemCount();
            }
            BottomTab addItem = newItem(bean.tabLogo, bean.tabSelectedLogo,bean.animationName,bean.normalAnimationName, bean.tabName, showNavDot);
            // Keeps the video tab item so the selection listener can play its animation and
            // showVideoTab can refresh it.
            if(bean==mVideoTab) mVideoItem = addItem;
            // The tab item and its page are inserted at the same index to keep tab and page
            // positions aligned; a false open adds nothing.
            navigationController.addCustomItem(bean.index, addItem);
            mBaseFragmentPagerAdapter.appendList(bean.index,bean.currentFragment);
        }

    }

    /**
     * This overload also passes a normal-state animation name; both overloads use the same text
     * colours and may show a dot.
     */
    private BottomTab newItem(int normalLogo, int selectedLogo, String animationName, String normalAnimationName, String tabName, boolean showNavDot) {
        BottomTab tab = new BottomTab(this);
        tab.setupWithNormalAnimation(normalLogo, selectedLogo, animationName, normalAnimationName, tabName);
        tab.setTextDefaultColor(ContextCompat.getColor(this, R.color.color_333333));
        tab.setTextCheckedColor(ContextCompat.getColor(this, R.color.color_mjb_theme));
        if (showNavDot) {
            tab.showDot();
        }
        return tab;
    }

    private BottomTab newItem(int normalLogo, int selectedLogo, String animationName, String tabName, boolean showNavDot) {
        BottomTab tab = new BottomTab(this);
        tab.setup(normalLogo, selectedLogo, animationName, tabName);
        tab.setTextDefaultColor(ContextCompat.getColor(this, R.color.color_333333));
        tab.setTextCheckedColor(ContextCompat.getColor(this, R.color.color_mjb_theme));
        if (showNavDot) {
            tab.showDot();
        }
        return tab;
    }

    /**
     * 展示我的
     */
    private void showUserTab() {
        // When offline the user tab is not added at all, so the tab count depends on connectivity
        // at the time initData runs.
        if (!NetworkUtils.isConnected(this)) {
            return;
        }
        boolean userTabOpen = AppConfigHelper.isOpenUserCenter();
        LogUtils2.info("dkk", "userTabOpen:" + userTabOpen);
        addOrRemoveFragment(userTabOpen,mUserTab,false);
    }

    /**
     * 展示视听
     */
    private void showVideoTab() {
        // When offline the video tab is skipped; when it is added it shows a dot, and its item is
        // refreshed after insertion.
        if (!NetworkUtils.isConnected(this)) {
            return;
        }
        boolean videoTabOpen = AppConfigHelper.isOpenTabVideo();
        LogUtils2.info("dkk", "videoTabOpen:" + videoTabOpen);
        addOrRemoveFragment(videoTabOpen,mVideoTab,true);
        if (mVideoItem != null) {
            mVideoItem.refresh();
        }
    }

    /**
     * Set by changeTabbyEvent and cleared by the next tab-selection callback in initData.
     */
    public boolean isEvent = false;

    @Override
    public void onSelected(int index, int old) {

    }

    /**
     * 同步通知栏开关状态
     */
    private void setNotiCheckButton(){
        try {
            // Reads a multi-process MMKV store; any exception is swallowed, so a failure leaves
            // both stores unchanged.
            MMKV mmkv = MMKV.mmkvWithID("com.quatatec.keeplive", MMKV.MULTI_PROCESS_MODE);
            if (mmkv.containsKey("notification_switchkey") && !mmkv.decodeBool("notification_switchkey")){//开关被关闭时写入本地配置并重置
                PreferenceStore.getInstance().put("notification_switchkey", false);
                // After the off state is copied into PreferenceStore, the MMKV value is reset to
                // true, so a later call skips this branch until the switch is turned off again; a
                // missing key changes nothing.
                mmkv.encode("notification_switchkey", true);
            }
        } catch (Exception e) {}
    }

    public Lifecycle getHomeMainFragmentLifecycle() {
        // Returns null when the adapter is not yet created or page 0 is not a HomeMainFragment, so
        // callers must handle null.
        if (mBaseFragmentPagerAdapter == null) {
            return null;
        }
        Fragment fragment = mBaseFragmentPagerAdapter.getPrimaryItem(0);
        if (fragment != null && fragment instanceof HomeMainFragment) {
            HomeMainFragment homeFragment = (HomeMainFragment) fragment;
            return homeFragment.getLifecycle();
        } else {
            return null;
        }
    }

    final void showMainRealSceneGuideView(View targetView) {
        // Every path that does not show the guide, whether a null target, a guide already showing
        // or a build failure, still posts SYSDismissEvent and advances the dialog queue.
        if(targetView == null){
            EventBus.getDefault().post(new SYSDismissEvent());
            showGuideNextDialog();
            return;
        }
        if(mainRealSceneGuideView != null){
            EventBus.getDefault().post(new SYSDismissEvent());
            showGuideNextDialog();
            return;
        }

        try {
            RealSceneGuideBuilder builder = new RealSceneGuideBuilder();
            builder.setTargetView(targetView)
                    .setRadius(205)
                    .setHighlight(true)
                    .setDismissOnTouch(true);
            // Tapping the tips view closes the guide and moves on to the next dialog, the same as
            // the fallback paths.
            GuideClickHelper guideClickHelper = new GuideClickHelper();
            guideClickHelper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mainRealSceneGuideView != null)
                        mainRealSceneGuideView.dismiss();
                    EventBus.getDefault().post(new SYSDismissEvent());
                    showGuideNextDialog();
                }
            });
            builder.setCallback(new RealSceneGuideBuilder.GuideCallback() {
                @Override
                public void onDismiss() {
                    if(guideClickHelper != null){
                        guideClickHelper.dismiss();
                    }
                    // Clearing the field lets a later call show the guide again.
                    mainRealSceneGuideView = null;
                }

                @Override
                public void onShown() {

                }
            });
            builder.setTipsView(guideClickHelper);

            mainRealSceneGuideView = builder.build();
            mainRealSceneGuideView.show(this);
            // The shown flag is stored only after show() returns without an exception.
            PreferenceStore.getInstance().put("main_real_scene_guide_show", true);
        } catch (Exception e) {
            EventBus.getDefault().post(new SYSDismissEvent());
            showGuideNextDialog();
            e.printStackTrace();
        }
    }

    private void showGuideNextDialog() {
        // Moves DialogManager on from the dialog with id 9, the same call checkMainGuideView
        // makes.
        DialogManager.getInstance().removeAndShowNext(Integer.valueOf(9));
    }

    /**
     * 刷新左侧抽屉中今天的天气
     */
    public void refreshTodayWeather(@NonNull String cityCode, @NonNull Days16Bean.DaysEntity localDaysEntity) {
        // An empty city code is ignored, and the drawer is updated only once initLeftView has
        // created it.
        if(TextUtils.isEmpty(cityCode)){
            return;
        }

        LeftDrawerView leftDrawer = getLeftDrawerView();
        if(leftDrawer != null)
            leftDrawer.refreshTodayWeather(cityCode, localDaysEntity);
    }

    /**
     * 首页返回键处理完成后的回调
     */
    public static interface Callback2 {
        public void onResult();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void showHomeGuideAnimation(HomeGuideEvent event) {
        // Runs on the main thread, so checkMainGuideView always touches views from the UI thread.
        checkMainGuideView();
    }

}
