/*
 * Runs the weather home screen. It builds a MainView over the city pager, drives the location and
 * permission dialog flow, refreshes remote configuration on a countdown, routes push and hot-start
 * intents to a city or page, swaps the weather background animations, keeps the notification and
 * keep-alive service in step with real-time weather, and places several ad slots. Setup runs in
 * setupView and then initData, which creates MainView before asking the presenter for cities,
 * because setAttentionCity only fills MainView when it exists. Input arrives through presenter
 * callbacks, the location listener, EventBus subscribers and the MessageDispatcher switch, all
 * sharing mAttentionList, mCurRealTime, mCurAnimState and mLowerSkycon; onDestroy unregisters and
 * releases what setup created.
 */
package com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.integration.AppManager;
import com.agile.frame.integration.EventBusManager;
import com.agile.frame.utils.DeviceUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.ApplicationHelper;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.config.ConfigRequest;
import com.pelvivel.jk.weather.config.listener.ConfigRequestListener;
import com.pelvivel.jk.weather.constant.FromType;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.db.entity.LocationCityInfo;
import com.pelvivel.jk.weather.entity.ScrollEntity;
import com.pelvivel.jk.weather.jpush.entitys.AlertRainEntity;
import com.pelvivel.jk.weather.jpush.entitys.DayWeatherDataEntity;
import com.pelvivel.jk.weather.jpush.entitys.HealthConsultationEntity;
import com.pelvivel.jk.weather.jpush.entitys.WarnWeatherPushEntity;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.bean.UpdateBgEntity;
import com.pelvivel.jk.weather.main.event.AdItemEvent;
import com.pelvivel.jk.weather.main.event.AdShowEvent;
import com.pelvivel.jk.weather.main.event.ExitEvent;
import com.pelvivel.jk.weather.main.event.HomeTabEvent;
import com.pelvivel.jk.weather.main.event.LocationEvent;
import com.pelvivel.jk.weather.main.event.RefreshTitleAdEvent;
import com.pelvivel.jk.weather.main.event.UpdateAdEvent;
import com.pelvivel.jk.weather.main.event.WeatherEvent;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherHomePresenter;
import com.pelvivel.jk.weather.modules.receiver.NetworkConnectChangedReceiver;
import com.pelvivel.jk.weather.main.receiver.TimeTickBroadcastReceiver;
import com.pelvivel.jk.weather.main.view.MainView;
import com.pelvivel.jk.weather.main.view.gyroscope.GyroscopeLottie;
import com.pelvivel.jk.weather.modules.alertDetail.mvp.ui.activity.AlertWarnDetailActivity;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.city.mvp.ui.activity.AddCityActivity;
import com.pelvivel.jk.weather.modules.events.AddAttentionDistrictEvent;
import com.pelvivel.jk.weather.modules.events.HotStartEvent;
import com.pelvivel.jk.weather.modules.events.LocationCitySelectEvent;
import com.pelvivel.jk.weather.modules.events.RequestDirectlyExitAppEvent;
import com.pelvivel.jk.weather.modules.events.SettingsAnimEvent;
import com.pelvivel.jk.weather.modules.events.SwichAttentionDistrictEvent;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.pelvivel.jk.weather.modules.widget.PushAdFrameLayout;
import com.pelvivel.jk.weather.statistics.PageIdInstance;
import com.pelvivel.jk.weather.utils.AnalysisUtil;
import com.google.gson.Gson;
import com.jike.appupdate.helpers.NetworkRegisterHelper;
import com.jike.appupdate.manager.UpdateManger;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.bean.AdsenseExtra;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.utils.GsonUtils;
import com.quatatec.keeplive.keeplive.XNKeepAliveManager;
import com.quatatec.keeplive.keeplive.config.KeepAliveConfig;
import com.quatatec.statistic.BusinessStatisticUtil;
import com.quatatec.statistic.EditcityPageStatisticUtil;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.quatatec.statistic.xnplus.NPAdUtils;
import com.quatatec.statistic.xnplus.NPDeskStatisticHelper;
import com.quatatec.statistic.xnplus.NPStatistic;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AnimHelper;
import unnamed.AppStartManager;
import unnamed.AudioType;
import unnamed.ActivityFinishListener;
import unnamed.CollectionUtils3;
import unnamed.CommonDialog;
import unnamed.CountdownTimer;
import unnamed.CurrentCityNameUtils;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.DialogCallback;
import unnamed.DialogManager;
import unnamed.GyroscopeLottieHelper;
import unnamed.HomeAdLoader;
import unnamed.HomeDestroyEvent;
import unnamed.HomeDialog;
import unnamed.HomeFragmentCallback;
import unnamed.HomeResumeEvent;
import unnamed.HomeViewCallback;
import unnamed.InteractionDialog;
import unnamed.IpFetcher;
import unnamed.LocationCache;
import unnamed.LocationDialogHelper;
import unnamed.LocationHelper2;
import unnamed.LocationManager;
import unnamed.LogUtils2;
import unnamed.LottieHelper;
import unnamed.MessageDispatcher;
import unnamed.NavUtil;
import unnamed.NetworkChangeListener;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;
import unnamed.OssDownloader;
import com.pelvivel.jk.weather.statistics.PageIdInstance;
import unnamed.PageRouter;
import unnamed.PagerListener;
import unnamed.PermissionCallbackDefaults;
import unnamed.PermissionChecker;
import unnamed.PreferenceStore;
import unnamed.PushHelper;
import unnamed.RegularPermissionHelper;
import unnamed.SkyconUtils;
import unnamed.StatusBarUtils2;
import unnamed.SwitchStatisticsHelper;
import unnamed.TableScreenOperate;
import unnamed.ThreadExecutor;
import unnamed.TopAdHelper;
import unnamed.VersionUpgradeHelper;
import unnamed.WeatherHomeContract;
import unnamed.WeatherUtils;
import unnamed.FragmentComponentBuilder;

/**
 * Acts as the presenter's view, MainView's weather callback, the left drawer's listener, the
 * ConfigRequest listener, the config-refresh CountdownTimer listener and the LocationHelper2
 * listener, so most of its public methods are entry points called by those collaborators rather
 * than by the host activity.
 */
public class HomeMainFragment extends AppBaseFragment<WeatherHomePresenter> implements WeatherHomeContract.View, HomeViewCallback, HomeFragmentCallback, PagerListener, ConfigRequestListener, CountdownTimer.TimerListener, LocationHelper2.LocationListener {
    /**
     * Key handed to the presenter's requestRealTimeData when updateNotification has no usable
     * real-time bean for the default city and must fetch one.
     */
    public static final String KEYS_REALTIME = "realTime";
    /**
     * Set true in onPause and false in onResume; onTimeFinish skips the scheduled config request
     * only when this is true and the app is also in the background.
     */
    public boolean isPause = false;
    /**
     * Last state passed to updateStatusBar; state 3 means white placeholder with dark status-bar
     * icons, any other value the top image with light icons.
     */
    public int preTitleBarColor = -1;
    /**
     * optionPush resets this to cold_flash on every intent that has extras and switches it to push
     * only once the extras carry both a non-empty type and non-empty pushData.
     */
    public FromType fromType = FromType.cold_flash;
    public LottieHelper mLottieBgHelper = null;
    public GyroscopeLottieHelper mGyrosCopeLottie = null;
    /**
     * Used only to post the permission dialog onto the main thread; onDestroy removes all pending
     * callbacks so a queued dialog never opens after the fragment is gone.
     */
    public MainHandler mHandler = new MainHandler(this);
    /**
     * Working copy of followed cities; updateLocationSuccess and receiveAddAttentionDistrictEvent
     * build a new sorted list and assign it rather than editing this one in place, and
     * refreshAttentionCitys replaces it with the presenter's list.
     */
    public List<AttentionCityEntity> mAttentionList = new LinkedList<>();
    public ConfigRequest mConfigRequest = null;
    /**
     * Countdown whose length comes from AppConfigHelper.getConfigRefreshTime; when it finishes
     * onTimeFinish requests all config. Pull-to-refresh resets it, onResume resumes it, and
     * onPause stops it only while the app is in the background.
     */
    public CountdownTimer mTimeHelper = null;
    public LocationHelper2 mLocationHelper = null;
    public TopAdHelper mTopAdHelper = null;
    public MainView mainView;
    public PermissionChecker mRxPermissions;
    public Gson gson = new Gson();
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set once config succeeds; config failure leaves it unchanged.
     */
    public boolean isRefreshTabConfig = false;
    /**
     * True while a full config request started by initDelayData is outstanding; onRefreshData
     * requests again only when it is false, and onRefreshFinish(true) clears it.
     */
    public boolean isConfigRequest = false;
    /**
     * Lets requestHomeBottomAd load the bottom float ad at most once; hotFlashRequestRefresh loads
     * the same slot directly without consulting this flag.
     */
    public boolean isFirstRequestAd = true;
    /**
     * Tab id that was selected before home resumed, captured in onResume before currentSelectTab
     * is overwritten and reported as the source page in onPause statistics.
     */
    public String mSourcePage = "";
    public InteractionDialog interactionDialog = null;
    /**
     * True from setupView until setAnimationView first finds assets; while true, startAnimation
     * takes no snapshot of the old background and no cross-fade preview is played, so the very
     * first background appears without a transition.
     */
    public boolean isFirstShowAninm = false;
    /**
     * Lower-layer animation view driven through mGyrosCopeLottie; animationIs also sets its sun
     * category from the skycon.
     */
    @BindView(R.id.weather_lottie_view)
    public GyroscopeLottie lottieView;
    @BindView(R.id.weather_location_lottie_view)
    public LottieAnimationView locationLottieView;
    @BindView(R.id.frame_ad_home_bottom)
    public FrameLayout frameAdHomeBottom;
    /**
     * Container for the top floating ad, handed to TopAdHelper in initData.
     */
    @BindView(R.id.zx_activity_top_float_layout)
    public PushAdFrameLayout mTopFloatFlyt;
    /**
     * Root of the animated background; hidden whenever a static low background is shown instead,
     * and snapshotted by startAnimation for the cross-fade.
     */
    @BindView(R.id.weather_rootview)
    public FrameLayout mainWeatherBackIv;

    @BindView(R.id.main_weather_bg)
    public ImageView mainWeatherBgIv;

    /**
     * Static background image shown by updateBackground, updateBackgroundByViewpager and
     * addCityIsShowAnim in place of the animated root.
     */
    @BindView(R.id.main_low_weather_bg)
    public ImageView mainWeatherLowBgIv;

    @BindView(R.id.weather_mainview)
    public View mainViewRlyt;

    /**
     * Holds the bottom insert ad; it is slid in from below the screen by setAnim and slid out and
     * set GONE by dissAnim.
     */
    @BindView(R.id.weather_bottom_llyt)
    public FrameLayout mBottomLlyt;
    @BindView(R.id.main_weather_fore)
    public LottieAnimationView mLottie;
    /**
     * Mask whose alpha follows the scroll alpha sent with msg_update_scroll_alpha.
     */
    @BindView(R.id.main_weather_mask)
    public FrameLayout mMaskFlyt;
    /**
     * Status-bar plus title-bar placeholder; setStatusBar sizes it and updateStatusBar changes its
     * alpha and background.
     */
    @BindView(R.id.weather_placeholder_llyt)
    public LinearLayout placeholderLlyt;
    /**
     * Shows a half-scale bitmap of the previous background while the new one cross-fades in.
     */
    @BindView(R.id.main_weather_perview)
    public ImageView mainWeatherPreviewIv;
    /**
     * Weak reference to the host set in initData, so delayed work can check the activity without
     * keeping it alive.
     */
    public WeakReference<FragmentActivity> mActivityWeak = null;
    /**
     * When false, msg_request_realtime_weather asks MainView for real-time weather; when true that
     * request is skipped.
     */
    public boolean isScreen = false;
    public HomeDialog mDialog = null;
    public TimeTickBroadcastReceiver mTimeTickReceiver;
    public NetworkConnectChangedReceiver mNetworkReceiver;
    /**
     * Delay timer for revealing the bottom insert ad; created anew by each setAdTime call.
     */
    public CountdownTimer mAdRequestTimeHelper;
    /**
     * Last bottom insert ad delivered by adSuccess, kept even when it has no view.
     */
    public AdInfo bottomInsertAdInfo;
    public TableScreenOperate tableScreenOperate;
    /**
     * Set true after startAnimation loads a known skycon's animations.
     */
    public boolean flag = false;
    /**
     * Raw skycon of the last startAnimation call.
     */
    public String mCurSkycon = "";
    /**
     * Lower-layer animation key computed in setAnimationView; animationIsRefresh compares against
     * it to avoid restarting an identical animation, and isContinTopLottie reads it to decide
     * whether the top layer may resume after scrolling.
     */
    public String mLowerSkycon;
    /**
     * Animation state: startAnimation stores the caller's status, and states 2 or 3 make it skip
     * an unchanged animation; onScrollStateChanged pauses on 1 and resumes on 3; updateBackground
     * sets 4 when it shows a static image.
     */
    public int mCurAnimState = 0;
    public AnimHelper mAnimHelper = new AnimHelper();

    /**
     * True when startAnimation found the unknown-weather background, in which case both animation
     * layers are stopped.
     */
    public boolean isUnknowSkycon = false;
    public boolean mIsNight = false;
    public NetworkRegisterHelper networkRegisterHelper;

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // Injects the presenter and other dependencies through the generated component; this must
        // run before initData uses mPresenter.
        FragmentComponentBuilder.builder()
                .appComponent(appComponent)
                .fragment(this)
                .build()
                .inject(this);
        // Created here so that initLocation, check and getRxPermissions all see a non-null
        // checker.
        mRxPermissions = new PermissionChecker(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.zx_activity_weather;
    }

    @Override

    public void setupView(View view) {
        // AnalysisUtil start and end calls around each step only time the step for logging; the
        // step order is what matters.
        AnalysisUtil.startTime(TAG + "   初始化页面View");
        Log.d(TAG, "xzbUpgrade->" + TAG + "->onCreate(): ");
        // Marks the next background as the first one, so startAnimation and setAnimationView skip
        // the snapshot cross-fade for it.
        isFirstShowAninm = true;
        Log.w("dkk", "MainActivity onCreate");
        // Passing null makes optionPush work from the host activity's own intent extras; a later
        // call with a new intent lets those extras override on a hot start.
        initIntent(null);
        // 开启消息常驻
        NotificationHelper.getInstance().start(mContext);
        // 注册分发事件
        MessageDispatcher.getInstance().register(this);
        //注册网络监听广播
        networkRegisterHelper = new NetworkRegisterHelper();
        // Registered against the fragment context and unregistered inside onDestroy's try block.
        networkRegisterHelper.registerReceiver(mContext);
        // 修复一个bug
        fixBug();
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // Runs once per install: the first time home is entered it sets Comm_In_Home and stores
        // the current time under Day_Block, and later visits leave that timestamp alone.
        if (!preferenceStore.getBoolean("Comm_In_Home", false)) {
            preferenceStore.putBoolean("Comm_In_Home", true);
            long currentTime = System.currentTimeMillis();
            PreferenceStore.getInstance().putLong("Day_Block", currentTime);
        }
        // Records the current night-mode bits; when no real-time weather has been received yet it
        // stores UI_Mode and returns without touching the notification.
        checkUIMode(getResources().getConfiguration());
        String currentDateTime = DateUtils.getCurrentDateTime();
        PreferenceStore.getInstance().putString("current_app_date_time", currentDateTime);
        AnalysisUtil.endTime(TAG + "   初始化页面View");
    }

    // 忽略 FinalizerWatchdogDaemon 线程抛出的超时异常，其余异常交给原处理器
    private void fixBug() {
        // The previous default handler is read before replacing it, so every exception not
        // filtered below is still passed on to it.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Drops only a TimeoutException raised on the thread named
                // FinalizerWatchdogDaemon; any other thread or throwable goes to the previous
                // handler, and when there was none nothing further happens.
                if (!thread.getName().equals("FinalizerWatchdogDaemon") || !(throwable instanceof TimeoutException)) {
                    if (defaultHandler != null) {
                        defaultHandler.uncaughtException(thread, throwable);
                    }
                }
            }
        });
    }


    public void coldStartInitMethod() {

    }

    public void hotStartInitMethod() {
        LogUtils2.logWarn("snowss", "HomeMainFragment================热启调用的方法");
    }

    /**
     * Order matters here: the status bar is sized first, the Lottie helpers exist before any
     * background update, the top ad helper exists before MainView, MainView is built before
     * receivers and the city query so their callbacks can reach it, and location starts before the
     * city query because check uses mLocationHelper.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LogUtils2.logWarn("snowss", "HomeMainFragment================initData");
        AnalysisUtil.startTime(TAG + "   页面总的初始化时间");
        setStatusBar();
        long startTime = System.currentTimeMillis();
        mActivityWeak = new WeakReference<>(getActivity());

        // Top foreground layer; mGyrosCopeLottie on the next line drives the lower layer. Both are
        // paused, resumed and released together in the lifecycle methods.
        mLottieBgHelper = new LottieHelper(mLottie);
        mGyrosCopeLottie = new GyroscopeLottieHelper(lottieView);
        initUpgradeSdk();
        initAudioDownload();
        mConfigRequest = new ConfigRequest();
        mConfigRequest.setConfigRequestListener(this);
        AnalysisUtil.startTime(TAG + "   配置刷新时间");
        int configRefreshTime = AppConfigHelper.getConfigRefreshTime();
        LogUtils2.logDebug("dkk", "配置刷新时间：" + configRefreshTime);
        // Starts the auto-refresh cycle; each time it finishes, onTimeFinish fires
        // requestAllConfig.
        mTimeHelper = new CountdownTimer(configRefreshTime);
        mTimeHelper.bindTimerListener(this);
        mTimeHelper.resume();
        AnalysisUtil.endTime(TAG + "   配置刷新时间");
        AnalysisUtil.startTime(TAG + "   初始化MainView");
        mTopAdHelper = new TopAdHelper(getActivity(), mTopFloatFlyt);
        initMainView();
        AnalysisUtil.endTime(TAG + "   初始化MainView");
        // Requires the host to be MainActivity, since getMainActivity casts getActivity and a
        // different host would throw ClassCastException.
        getMainActivity().getLeftDrawerView().setLeftListener(this);
        initReceiver();
        AnalysisUtil.startTime(TAG + "   初始化定位模块");
        // Results come back through onLocationSuccess and the presenter's updateLocationSuccess or
        // updateLocationFailure.
        initLocation();
        AnalysisUtil.endTime(TAG + "   初始化定位模块");
        AnalysisUtil.startTime(TAG + "   获取关注城市列表");
        // The presenter answers with setAttentionCity when cities are stored or noAttentionCity
        // when none are, and both lead into check.
        mPresenter.getAttentionCity();
        AnalysisUtil.endTime(TAG + "   获取关注城市列表");
        LogUtils2.logDebug("dkk", "启动时时长：" + (System.currentTimeMillis() - startTime));

        AnalysisUtil.startTime(TAG + "   初始化广告运营位");
        initTitleOperate();
        AnalysisUtil.endTime(TAG + "   初始化广告运营位");

        String currentDateTime = DateUtils.getCurrentDateTime();
        PreferenceStore.getInstance().putString("home_current_date_time", currentDateTime);


        // Initialised before initDelayData so later startup steps can rely on it.
        AppStartManager.getInstance().init(mContext);

        //初始化很多东西
        initDelayData();

        AnalysisUtil.startTime(TAG + "   初始化获取公网IP");
        // Runs on a worker thread through ThreadExecutor so the network lookup does not block the
        // main thread.
        getIP();
        AnalysisUtil.endTime(TAG + "   初始化获取公网IP");

        AnalysisUtil.endTime(TAG + "   页面总的初始化时间");


    }


    /**
     * Initialises the update SDK with the fragment context and a false flag passed through
     * unchanged.
     */
    private void initUpgradeSdk() {
        UpdateManger.getInstance().init(mContext, false);
    }


    private void initAudioDownload() {
        try {
            // Arguments are passed to the downloader unchanged; any exception is printed and
            // swallowed so home setup continues even if the download cannot start.
            OssDownloader.getInstance().startDownload(mContext, "15", AudioType.getAudioType().ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fires the first full config request, marks it outstanding, asks the presenter to re-sort
     * cached cities and check audio updates, and resumes DialogManager on the host so queued
     * dialogs can show.
     */
    private void initDelayData() {
        LogUtils2.logWarn("snowss", "HomeMainFragment================initDelayData");
        requestAllConfig();
        // Set after the request so a pull refresh arriving before onRefreshFinish(true) does not
        // request config a second time.
        isConfigRequest = true;
        if (mPresenter != null) {
            mPresenter.requestSortCacheAttentionCityDatas();
            mPresenter.requestCheckAudioUpdateDownload();
        }
        // The weak reference only gates the call; the activity passed on is read again through
        // getActivity.
        Activity activity = mActivityWeak.get();
        Log.w("dkk", "===========>>>> activity = " + activity);
        if (activity != null) {
            DialogManager.getInstance().onActivityResume(getActivity());
        }
        SwitchStatisticsHelper.reset();

    }


    /**
     * Uses the child fragment manager so the per-city pages are nested in this fragment, and
     * registers this fragment as the weather callback for MainView's events.
     */
    private void initMainView() {
        mainView = new MainView(getMainActivity(), mainViewRlyt);
        mainView.setSupportFragmentManager(getChildFragmentManager());
        mainView.setMainWeatherCallback(this);
    }

    /**
     * The listener is set before start so the first location result is not missed.
     */
    private void initLocation() {
        mLocationHelper = new LocationHelper2(mContext, mRxPermissions);
        mLocationHelper.setListener(this);
        mLocationHelper.start(true);
    }

    @Override
    public void onAttach(Context context) {
        AnalysisUtil.print(TAG);
        super.onAttach(context);
    }


    /**
     * True until the first connectivity callback reaches a non-null MainView, letting MainView
     * tell the state reported at registration from a later change.
     */
    public boolean isInitNetStatus;

    private void initNetworkReceiver() {
        mNetworkReceiver = new NetworkConnectChangedReceiver();
        isInitNetStatus = true;
        mNetworkReceiver.setOnNetworkChangeListener(new NetworkChangeListener() {
            @Override
            @RequiresApi(api = 17)
            public void onNetworkChanged(boolean isConnected) {
                if (mainView != null) {
                    // The flag is cleared only after MainView has seen it, so a callback that
                    // arrives before MainView exists does not consume the initial status.
                    mainView.changeNetwork(isConnected, isInitNetStatus);
                    isInitNetStatus = false;

                }
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on getParentActivity, which is mContext cast to Activity, so onDestroy's
        // mContext.unregisterReceiver removes the same registration.
        getParentActivity().registerReceiver(mNetworkReceiver, intentFilter);
    }

    private void initReceiver() {
        AnalysisUtil.startTime(TAG + "   初始化广播Receiver");
        // 动态注册广播
        initNetworkReceiver();
        // 时间广播
        initTimeTickReceiver();
        AnalysisUtil.endTime(TAG + "   初始化广播initReceiver");
    }

    /**
     * ACTION_TIME_TICK is broadcast once a minute and is delivered only to receivers registered in
     * code, hence the dynamic registration; updateNotification resets this receiver whenever it
     * runs.
     */
    private void initTimeTickReceiver() {
        mTimeTickReceiver = new TimeTickBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        getParentActivity().registerReceiver(mTimeTickReceiver, intentFilter);
    }

    private void initTitleOperate() {
        if (mainView != null) {
            mainView.initTitleOperateConfig();
        }
    }

    /**
     * The lookup runs off the main thread; the 0 argument is passed to the fetcher unchanged.
     */
    public void getIP() {
        ThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                IpFetcher.getInstance().requestIp(mContext, 0);
            }
        });
    }

    /**
     * Keeps only a weak reference to the fragment and adds no message handling, so it just runs
     * posted Runnables on the main looper.
     */
    public static class MainHandler extends Handler {

        public WeakReference<HomeMainFragment> fragmentRef;

        public MainHandler(HomeMainFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Cast of the host activity; it may return null once the fragment is detached, which several
     * callers check.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Casts the context field, so it works only while the fragment's context is an Activity.
     */
    @Override
    public Activity getParentActivity() {
        return (Activity) mContext;
    }

    @Override
    public PermissionChecker getRxPermissions() {
        return mRxPermissions;
    }

    @Override
    public void onPermissionError(String des) {
    }

    /**
     * = 定位结果弹框调起具体方法 =
     */
    private void showPermission3days() {
        // Used when location permission is granted and cities exist but none of them is a position
        // city; choosing locate asks the helper to refresh the location, and permission results
        // fall back to the shared defaults.
        DialogManager.getInstance().showLocationTipsDialog(new DialogCallback() {

            @Override
            public void onSettingsClick(String type) {

            }

            @Override
            public void onLocateClick(String type) {
                if (mLocationHelper != null) {
                    mLocationHelper.refreshLocation();
                }
            }

            @Override
            public void clickCancel() {

            }

            @Override
            public void onPermissionFailure(List<String> deniedPermission) {
                PermissionCallbackDefaults.defaultPermissionFailure(this, deniedPermission);
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> deniedPermission) {
                PermissionCallbackDefaults.defaultPermissionFailureAskNever(this, deniedPermission);
            }

            @Override
            public void onPermissionSuccess() {
                PermissionCallbackDefaults.defaultPermissionSuccess(this);
            }
        });

    }

    /**
     * = 申请权限 =
     */
    private void check(boolean isAttentionCity, boolean isLoctaionCity) {
        // Decides the location dialog path. Called as check(true, hasPositionCity) from
        // setAttentionCity and check(false, false) from noAttentionCity. With permission and no
        // cities, a repeat install opens city selection while a first install requests location;
        // with permission and cities, a position city skips the location dialogs and otherwise the
        // tips dialog is shown. Without permission the tips order is dropped first, then a repeat
        // install with no cities opens city selection, and every other case shows the permission
        // dialog typed "nerver" or "refuse" from app_location_permission_status.
        if (mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (!isAttentionCity) {
                boolean isFirstAppInstall = PreferenceStore.getInstance().getBoolean("first_app_install", true);
                if (!isFirstAppInstall) {//app不是第一次安装时的情况下
                    goToSelectCity();//选择城市
                    //跳过定位提示弹框显示流程
                    skipLocationTipDialog(true);
                } else {//app是第一次安装时的情况下
                    // Clearing first_app_install here means the first-install branch runs at most
                    // once; later calls take the repeat-install branch.
                    PreferenceStore.getInstance().putBoolean("first_app_install", false);
                    if (mLocationHelper != null) {//定位不为空
                        // This flag is written false here and true by leftLocationCity and
                        // receiveLocationEvent before a location request.
                        PreferenceStore.getInstance().putBoolean("zx_permsssion_cold", false);
                        mLocationHelper.requestLocation();
                    } else {//定位为空
                        goToSelectCity();//选择城市
                        skipLocationTipDialog(true);
                    }
                }
            } else {
                if (isLoctaionCity) {
                    skipLocationTipDialog(true);
                } else {
                    // The queued location and location-success dialogs are dropped before the tips
                    // dialog is shown, so they do not appear alongside it.
                    DialogManager.getInstance().removeOrders(DialogManager.ORDER_LOCATION, DialogManager.ORDER_LOCATION_SUCCESS);
                    showPermission3days();
                }
            }
        } else {//没有定位权限
            // Without permission the tips dialog is never wanted, so its order is removed before
            // any branch runs; that is why the repeat-install branch below passes false.
            DialogManager.getInstance().removeOrders(DialogManager.ORDER_LOCATION_TIPS);
            if (!isAttentionCity) {
                boolean isFirstAppInstall = PreferenceStore.getInstance().getBoolean("first_app_install", true);
                if (!isFirstAppInstall) {//app不是第一次安装时的情况下
                    goToSelectCity();//选择城市
                    //跳过定位提示弹框显示流程
                    skipLocationTipDialog(false);
                } else {//app是第一次安装时的情况下
                    PreferenceStore.getInstance().putBoolean("first_app_install", false);
                    // A stored true selects the "nerver" dialog type, otherwise "refuse"; these
                    // strings are also what the dialog callbacks pass back to LocationHelper2.
                    boolean isAnever = PreferenceStore.getInstance().getBoolean("app_location_permission_status", false);
                    if (isAnever) {
                        showPermissionDialog("nerver");
                    } else {
                        showPermissionDialog("refuse");
                    }
                }
            } else {
                boolean isAnever = PreferenceStore.getInstance().getBoolean("app_location_permission_status", false);
                if (isAnever) {
                    showPermissionDialog("nerver");
                } else {
                    showPermissionDialog("refuse");
                }
            }
        }
    }

    /**
     * Scans every followed city from the database and returns true on the first area-code match; a
     * null or empty code, or an empty table, gives false.
     */
    public boolean checkAreaCode(String areaCode) {
        List<AttentionCityEntity> attentionCityEntities = AttentionCityHelper.selectAllAttentionCity();
        if (!CollectionUtils3.isEmpty(attentionCityEntities)) {
            for (AttentionCityEntity attentionCityEntity : attentionCityEntities) {
                if (!TextUtils.isEmpty(areaCode) && areaCode.equals(attentionCityEntity.getAreaCode())) {
                    return true;
                }
            }
        }

        return false;
    }



    /**
     * True also removes the location tips order; both branches then let DialogManager show
     * whatever is queued next.
     */
    public void skipLocationTipDialog(boolean isShowNoLocationPermi) {
        if (isShowNoLocationPermi) {
            //跳过定位权限弹框
            DialogManager.getInstance().removeOrdersAndShowNext(DialogManager.ORDER_LOCATION, DialogManager.ORDER_LOCATION_SUCCESS, DialogManager.ORDER_LOCATION_TIPS);
        } else {
            //跳过定位权限弹框
            DialogManager.getInstance().removeOrdersAndShowNext(DialogManager.ORDER_LOCATION, DialogManager.ORDER_LOCATION_SUCCESS);
        }


    }

    /**
     * = 动态权限弹框 =
     */
    public CommonDialog mPermissionDailog = null;

    /**
     * Shows the permission dialog directly instead of adding it to the ordered dialog queue.
     */
    private void showPermissionDialog(String type) {
        addAndShowPermissionDialog(type, false);
    }

    /**
     * Updates the warning bar first through onPermissionStatus ("none" hides it, any other type
     * shows it), then builds and shows the dialog on the main thread via mHandler. isAddToOrder is
     * true only for msg_show_permission, which uses the tagged variant.
     */
    private void addAndShowPermissionDialog(String type, final boolean isAddToOrder) {
        onPermissionStatus(type);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogCallback mCallback = new DialogCallback() {

                    @Override
                    public void onSettingsClick(String type) {
                        NavUtil.openAppSettings(mContext);
                    }

                    @Override
                    public void onLocateClick(String type) {
                        if (mLocationHelper != null) {
                            mLocationHelper.requestLocation();
                        }
                    }

                    @Override
                    public void clickCancel() {
                        // Cancel opens city selection only when no cities are followed yet, so the
                        // user is never left with an empty home.
                        selectCity();
                    }

                    @Override
                    public void onPermissionFailure(List<String> deniedPermissions) {
                        if (mLocationHelper != null) {
                            // Denial strings passed here match the types used in check.
                            mLocationHelper.onPermissionFail("refuse");//拒绝
                        }
                    }

                    @Override
                    public void onPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                        Log.e(TAG, "onPermissionFailureWithAskNeverAgain  mLocationHelper =" + mLocationHelper);
                        if (mLocationHelper != null) {
                            mLocationHelper.onPermissionFail("nerver");//不在提醒
                        }
                    }

                    @Override
                    public void onPermissionSuccess() {
                        Log.e(TAG, "onPermissionSuccess  mLocationHelper =" + mLocationHelper);
                        if (mLocationHelper != null) {
                            // startLocate is called only after the permission grant, so locating
                            // never begins before access exists.
                            mLocationHelper.startLocate();
                        }
                    }
                };

                if (isAddToOrder) {
                    DialogManager.getInstance().showLocationDialogWithTag(type, mCallback);
                } else {
                    DialogManager.getInstance().showLocationDialog(type, mCallback);
                }
            }
        });

    }

    /**
     * Handles results forwarded by the host activity; resultCode 0 is Activity.RESULT_CANCELED.
     * Code 1356 refreshes the location and code 1248 makes MainView request its time bean; other
     * combinations are ignored.
     */
    public void onResultFromActivity(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils2.logDebug("dkk", "requestCode = " + requestCode + " resultCode = " + resultCode);
        if (requestCode == 1356 && resultCode == 0) {
            if (mLocationHelper != null) {
                mLocationHelper.refreshLocation();
            }
        } else if (requestCode == 1248 && resultCode == 0) {
            if (mainView != null) {
                mainView.systemTimeRequestBean();
            }
        }
    }

    /**
     * Single entry for launch and re-launch intents; all parsing happens in optionPush.
     */
    public void initIntent(Intent intent) {
        optionPush(intent);
    }

    /**
     * Runs only on a hot start. Reads pageIntentKey, parses it as JSON into a map and takes
     * target_type; when either is empty nothing happens. Before routing it switches home to the
     * located city, or to the default city when none is located, so the page opens over the right
     * city.
     */
    private void nextOptionAction(Intent intent) {
        String pageIntentKey = intent.getStringExtra("pageIntentKey");
        if (TextUtils.isEmpty(pageIntentKey)) {
            return;
        }
        String pageTypeStr = (String) GsonUtils.init().fromJsonObject(pageIntentKey, WeakHashMap.class).get("target_type");
        if (TextUtils.isEmpty(pageTypeStr)) {
            return;
        }
        AttentionCityEntity locationedAttentionCity = AttentionCityHelper.selectLocationedAttentionCity();
        if (locationedAttentionCity == null) {
            locationedAttentionCity = AttentionCityHelper.selectDefaultedAttentionCity();
        }
        if (locationedAttentionCity != null) {
            setCurrentCityForPush(locationedAttentionCity.getAreaCode());
        }
        NPDeskStatisticHelper.deskSourceCustom(PageRouter.DESK_SOURCE);
        switch (pageTypeStr) {
            case "/app/WaterDetailActivity":
                PageRouter.openRoute(getContext(), pageIntentKey, "/app/WaterDetailActivity");
                break;
            case "skip_main_play_voice":
                // Delays 200 ms so MainView has time to settle before playback; without MainView
                // the delayed call does nothing.
                MainApp.postDelay(() -> {
                    if (mainView != null) {
                        mainView.startPlayCurrentVoice();
                    }
                }, 200);
                break;
            case "/app/WebpageActivity":
                PageRouter.openRoute(getContext(), pageIntentKey, "/app/WebpageActivity");
                break;
            case "/app/AlertWarnDetailActivity":
                PageRouter.openRoute(getContext(), pageIntentKey, "/app/AlertWarnDetailActivity");
                break;
            default:
                break;
        }

    }


    /**
     * Decides cold versus hot start from the activity extras' start_type. A hot start refreshes
     * data and handles any page route first; then, if a new intent was passed in, its extras
     * replace the bundle used for push parsing, else the activity extras are reused. Push parsing
     * needs both type and pushData; each case below reads its own entity from pushData.
     */
    private void optionPush(Intent intent) {

        if (getParentActivity() == null) {
            return;
        }
        Intent activityIntent = getParentActivity().getIntent();
        if (activityIntent == null) {
            return;
        }

        Bundle bundle = activityIntent.getExtras();
        if (bundle == null) {
            return;
        }
        // 判断是热启动还是冷启动
        fromType = FromType.cold_flash;
        // Any start_type other than "hot", including a missing one, is treated as a cold start.
        if ("hot".equals(bundle.getString("start_type", ""))) { // 热启动
            LogUtils2.logDebug("dkk", "---------------热启动--------------------");
            hotFlashRequestRefresh();
            nextOptionAction(activityIntent);

            if (intent != null) {
                bundle = intent.getExtras();
            }
            if (bundle == null) {
                return;
            }
        } else {
            LogUtils2.logDebug("dkk", "==============-冷启动--------------------");
        }

        String type = bundle.getString("type");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String pushData = bundle.getString("pushData");
        if (TextUtils.isEmpty(pushData)) {
            return;
        }

        // Once set here it stays push even when a case below returns early because the area is
        // blocked.
        fromType = FromType.push;
        Log.w("dkk", "push pushData = " + pushData);

        switch (type) {
            // Types 1 and 2 behave the same: a blocked area stops here; otherwise tab 0 is
            // selected through HomeTabEvent and home switches to the pushed city.
            case "1": {/* 数据格式是 DayWeatherDataEntity.class */
                DayWeatherDataEntity weatherDataEntity = gson.fromJson(pushData, DayWeatherDataEntity.class);
                if (weatherDataEntity != null) {
                    boolean isBlocked = SwitchStatisticsHelper.isBlocked(weatherDataEntity.areaCode);
                    if (isBlocked == true) {
                        return;
                    }
                    EventBusManager.getInstance().post(new HomeTabEvent(0));

                    setCurrentCityForPush(weatherDataEntity.areaCode);
                }
            }
            break;
            case "2": {/* 数据格式是 DayWeatherDataEntity.class */
                DayWeatherDataEntity weatherDataEntity = gson.fromJson(pushData, DayWeatherDataEntity.class);
                if (weatherDataEntity != null) {
                    boolean isBlocked = SwitchStatisticsHelper.isBlocked(weatherDataEntity.areaCode);
                    if (isBlocked == true) {
                        return;
                    }
                    EventBusManager.getInstance().post(new HomeTabEvent(0));
                    setCurrentCityForPush(weatherDataEntity.areaCode);
                }
            }
            break;
            case "3": {/* 数据格式是 WarnWeatherPushEntity.class */
                WarnWeatherPushEntity pushEntity = gson.fromJson(pushData, WarnWeatherPushEntity.class);
                try {
                    if (pushEntity != null) {
                        boolean isBlocked = SwitchStatisticsHelper.isBlocked(pushEntity.areaCode);
                        if (isBlocked == true) {
                            return;
                        }
                        setCurrentCityForPush(pushEntity.areaCode);
                        // The alert detail screen takes a list, so the single push entity is
                        // wrapped in a one-element list with index 0; any exception from the
                        // launch is printed and swallowed.
                        ArrayList<WarnWeatherPushEntity> list = new ArrayList<>();
                        list.add(pushEntity);
                        AlertWarnDetailActivity.clickNotifyLaunch(getContext(), 0, list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case "6": {/* 数据格式是 AlertRainEntity.class */
                // Rain alerts only switch home to the pushed city; no other screen is opened.
                AlertRainEntity entity = gson.fromJson(pushData, AlertRainEntity.class);
                if (entity != null) {
                    boolean isBlocked = SwitchStatisticsHelper.isBlocked(entity.areaCode);
                    if (isBlocked == true) {
                        return;
                    }
                    setCurrentCityForPush(entity.areaCode);
                }
            }
            break;
            case "4": {/* 数据格式是 DayWeatherDataEntity.class */
                DayWeatherDataEntity weatherDataEntity = gson.fromJson(pushData, DayWeatherDataEntity.class);
                if (weatherDataEntity != null) {
                    boolean isBlocked = SwitchStatisticsHelper.isBlocked(weatherDataEntity.areaCode);
                    if (isBlocked == true) {
                        return;
                    }
                    // Type 4 acts only when the pushed area is one of the followed cities, and
                    // then also selects that city through PushHelper and a home tab event.
                    if (!TextUtils.isEmpty(weatherDataEntity.areaCode) && checkAreaCode(weatherDataEntity.areaCode)) {
                        setCurrentCityForPush(weatherDataEntity.areaCode);
                        pushDelay(weatherDataEntity.areaCode);
                    }
                }

            }
            break;
            case "5": {/* 数据格式是 HealthConsultationEntity.class */
                // Type 5 opens the pushed web page directly; it is the only type that skips the
                // block check.
                HealthConsultationEntity entity = gson.fromJson(pushData, HealthConsultationEntity.class);
                if (entity != null) {
                    NavUtil.openWebPage(getContext(), entity.title, entity.url);
                }
            }
            break;
            case "7": {
                // Type 7 switches using the stored current city name, which is passed where the
                // other cases pass an area code.
                String cityName = CurrentCityNameUtils.getCityName();
                if (cityName != null) {
                    setCurrentCityForPush(cityName);
                }
            }
            default:
                break;
        }
    }

    /**
     * When MainView is not built yet, the city selection and tab event are retried once after 500
     * ms; otherwise they run immediately.
     */
    private void pushDelay(final String areaCode) {
        if (mainView == null) {
            MainApp.postDelay(new Runnable() {
                @Override
                public void run() {
                    PushHelper.getInstance().selectCity(areaCode);
                    NavUtil.postHomeTabEvent(mContext, "1", areaCode);
                }
            }, 500);
        } else {
            PushHelper.getInstance().selectCity(areaCode);
            NavUtil.postHomeTabEvent(mContext, "1", areaCode);
        }
    }

    /**
     * = 推送消息，更新选择的城市 =
     */
    private void setCurrentCityForPush(String areaCode) {
        // Moves MainView to the pushed city, scrolls to the top and updates the title bar for
        // push. When MainView is missing it retries once after 500 ms and does nothing if it is
        // still missing.
        if (mainView != null) {
            mainView.setCurrentCity(areaCode);
            mainView.gotoTop();
            mainView.changTitleBarByPush();
        } else {
            MainApp.postDelay(() -> {
                if (mainView != null) {
                    mainView.setCurrentCity(areaCode);
                    mainView.gotoTop();
                    mainView.changTitleBarByPush();
                }

            }, 500);
        }
    }

    @Override
    public void onStatisticResume(String pageId) {
        HomePageStatisticUtil.tabClick(pageId, "home_tab");
    }

    /**
     * Any pager page change pauses the top foreground animation, so it does not keep running
     * behind a page switch.
     */
    @Override
    public void onPageSelected(int position) {
        if (mLottieBgHelper != null) {
            LogUtils2.logDebug("dkk", "-------------------暂停 2");
            mLottieBgHelper.pause();
        }
    }

    /**
     * Error type 10050 is ignored; any other failure refreshes the title operation slot and ads
     * the same way success does, but leaves isRefreshTabConfig unchanged.
     */
    @Override
    public void onConfigFailed(int type) {
        if (type == 10050) {
            return;
        }
        initTitleOperate();
        updateAllForAd();
    }

    @Override
    public void onConfigSuccess() {
        initTitleOperate();
        updateAllForAd();
        isRefreshTabConfig = true;
    }

    /**
     * Besides refreshing MainView's ads it posts UpdateAdEvent so other subscribers refresh their
     * ad slots too.
     */
    private void updateAllForAd() {
        if (mainView != null) {
            mainView.updateAllAd();
        }
        EventBusManager.getInstance().post(new UpdateAdEvent());
    }

    private void updateItemAd() {
        if (mainView != null) {
            mainView.updateAllAd();
        }
    }

    /**
     * Hot-start refresh: re-requests followed-city info and forecasts, reloads the bottom float ad
     * bypassing isFirstRequestAd, then checks the interaction ad. Only Error throwables are caught
     * here.
     */
    public void hotFlashRequestRefresh() {
        try {
            if (mPresenter != null) {
                mPresenter.requestAttentionCityInfo();
                mPresenter.requestWeatherForecastInfo();
                HomeAdLoader.getInstance(getActivity()).loadAd(getActivity(), "zuidian_home_bottomfloat", frameAdHomeBottom);
            }
            hotFlashCheckHomeInteractionAd();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    public void hotFlashCheckHomeInteractionAd() {
        LogUtils2.logInfo(TAG, TAG + "->hotFlashCheckHomeInteractionAd()");
        checkHomeInteractionAd();
    }

    /**
     * A pull refresh restarts the countdown so the next automatic refresh is counted from now, and
     * asks for config only when no earlier request is outstanding.
     */
    @Override
    public void onRefreshData(boolean isPullRefresh) {
        if (mConfigRequest != null) {
            // mTimeHelper is created in initData right before the ConfigRequest, so the
            // mConfigRequest check above also covers it.
            mTimeHelper.reset();
            if (!isConfigRequest) {
                requestAllConfig();
            }
        }
    }

    /**
     * Only a successful finish clears the outstanding flag; after a failure the flag stays set and
     * onRefreshData will not request config again.
     */
    @Override
    public void onRefreshFinish(boolean result) {
        if (result == true) {
            isConfigRequest = false;
        }
    }

    /**
     * Timer callback: skipped while offline, and skipped when the fragment is paused while the app
     * is in the background; otherwise requests all config.
     */
    @Override
    public void onTimeFinish() {
        if (!NetworkUtils.isConnected(mContext)) {
            return;
        }
        try {
            if (isPause && MainApp.sBackgroudStatus) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestAllConfig();
    }

    @Override
    public void onTimeTick(long leftTime) {

    }

    /**
     * Starts two requests: the ConfigRequest, which reports through onConfigSuccess or
     * onConfigFailed, and the presenter's new-config request. Both helpers must exist, which holds
     * only after initData.
     */
    private void requestAllConfig() {
        if (mConfigRequest != null && mPresenter != null) {
            mConfigRequest.requestConfigData(mContext, false);
            mPresenter.requestNewConfigData(mContext);
        }
    }

    @Override
    public void updateDefCity() {
        if (mainView != null) {
            mainView.notifyCity();
        }
    }

    /**
     * Merges a newly located city into the followed list. Example: list [A 101, B 102, C 103] and
     * location 102 marked default: the copy drops B, clears the default flag on A and C, inserts
     * the location at index 0, then sorts with AttentionCityEntity's ordering, so the final order
     * comes from that ordering rather than the insertion. The location's area code must not be
     * null, since it is compared with equals.
     */
    @Override
    public void updateLocationSuccess(AttentionCityEntity locationCity) {
        LogUtils2.logDebug("dkk", "定位城市成功 locationCity = " + locationCity);
        if (locationCity == null) {
            return;
        }
        LocationCache.getInstance().saveLocation(locationCity);
        // A new list is built and assigned at the end, so readers of the old mAttentionList never
        // see it half-edited.
        List<AttentionCityEntity> attentionCityList = new LinkedList<>();
        if (mAttentionList != null && !mAttentionList.isEmpty()) {
            attentionCityList.addAll(mAttentionList);
            int index = -1;
            String cityAreaCode = locationCity.getAreaCode();
            for (AttentionCityEntity cityEntity : attentionCityList) {
                if (cityEntity == null) {
                    continue;
                }
                // Only the first entry with the same area code is removed; null entries are
                // skipped.
                if (cityAreaCode.equals(cityEntity.getAreaCode())) /* 源数据 与 当前定位城市相同 */ {
                    index = attentionCityList.indexOf(cityEntity);
                    break;
                }
            }
            if (index >= 0) /* 关注城市列表竟然存在当前 定位的城市信息 */ {
                // 移除源数据
                attentionCityList.remove(index);
            }
            LogUtils2.logWarn("dkk", "定位成功 需要移除第" + index + "条数据");
        } else {
            LogUtils2.logWarn("dkk", "定位城市不再关注列表内");
        }
        // When the location is the default city, the default flag is cleared on every other entry
        // so only one city stays default.
        if (locationCity.isDefaultCity()) /* 当前定位城市会被置顶展示 */ {
            for (AttentionCityEntity cityEntity : attentionCityList) {
                if (cityEntity == null) {
                    continue;
                }
                cityEntity.setIsDefault(0);
            }
        }
        attentionCityList.add(0, locationCity);
        Collections.sort(attentionCityList);
        mAttentionList = attentionCityList;
        LogUtils2.logWarn("dkk", "定位城市成功后，请求关注城市...");
        // Asks the presenter to reload followed-city info after the local list has been updated.
        mPresenter.requestAttentionCityInfo();

        if (mainView != null) {
            mainView.setLocationCity(locationCity);
            if (mLocationHelper != null && mLocationHelper.isLocated() == true) {
                hidePermissionWarning("none");
            }
        }
        // Shows the success dialog with the located district and address; settings and locate both
        // just dismiss it.
        DialogManager.getInstance().showLocationSuccessDialog(locationCity.getDistrict(), locationCity.getDetailAddress(), new DialogCallback() {
            @Override
            public void onSettingsClick(String type) {
                LocationDialogHelper.dismiss();
            }

            @Override
            public void onLocateClick(String type) {
                LocationDialogHelper.dismiss();
            }

            @Override
            public void clickCancel() {
                // Cancel stops the location manager of the located city's page before dismissing,
                // so locating does not continue after the user declines.
                WeatherFragment locationCity = mainView.getLocationCity();
                if (locationCity != null) {
                    LocationManager locationMgr = locationCity.getLocationMgr();
                    if (locationMgr != null) {
                        locationMgr.stopLocation();
                    }
                }
                LocationDialogHelper.dismiss();
            }

            @Override
            public void onPermissionFailure(List<String> deniedPermissions) {
                PermissionCallbackDefaults.defaultPermissionFailure(this, deniedPermissions);
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                PermissionCallbackDefaults.defaultPermissionFailureAskNever(this, deniedPermissions);
            }

            @Override
            public void onPermissionSuccess() {
                PermissionCallbackDefaults.defaultPermissionSuccess(this);
            }
        });
    }

    /**
     * On a failed location, with no followed city it opens city selection; otherwise MainView
     * falls back to its default location city.
     */
    @Override
    public void updateLocationFailure() {
        LogUtils2.logWarn("dkk", "++++>> 定位异常，请检查areaCode接口");
        List<AttentionCityEntity> cityList = getCity();
        if (cityList == null || cityList.isEmpty()) {
            goToSelectCity();
        } else {/* 已选择过城市 */
            if (mainView != null) {
                AttentionCityEntity defLocationCity = mainView.getDefLocationCity();
                mainView.updateLocationCity(defLocationCity);
            }
        }
    }


    /**
     * A null or empty list does nothing here. Otherwise MainView builds one page per city, and
     * check is told whether any city is a position city.
     */
    @Override
    public void setAttentionCity(List<AttentionCityEntity> cityList) {
        LogUtils2.logDebug("dkk", "从数据库中获取关注城市 城市列表：" + cityList);
        if (cityList != null && !cityList.isEmpty()) {
            LogUtils2.logDebug("dkk", "从数据库中获取关注城市 " + cityList.size() + " 个");
            if (mainView != null) {
                mainView.initFragments(cityList);
            }
            boolean isDefaultLocation = false;
            for (AttentionCityEntity cityInfo : cityList) {
                if (cityInfo == null) {
                    continue;
                }
                if (cityInfo.isPositionCity()) {
                    isDefaultLocation = true;
                }
            }
            check(true, isDefaultLocation);
        }
    }

    /**
     * No followed city at all: check(false, false) either requests location or asks for permission
     * or a city.
     */
    @Override
    public void noAttentionCity() {
        LogUtils2.logDebug("dkk", "关注热门城市为空，执行定位城市...");
        check(false, false);
    }

    @Override
    public void onLocationSuccess(AttentionCityEntity locationCity) {
        updateLocationSuccess(locationCity);
    }


    /**
     * Broadcasts the scroll state through AdItemEvent for ad items, then on state 0 pauses or
     * resumes the background animations according to mCurAnimState.
     */
    @Override
    public void onScrollStateChanged(int state) {
        EventBus.getDefault().post(new AdItemEvent(state));
        if (state == 0) {
            if (mCurAnimState == 1) {/* 滑动暂停 */
                LogUtils2.logWarn("dkk", "===>>> 暂停动画 <<<===");
                if (mLottieBgHelper != null) {
                    mLottieBgHelper.pause();
                }
                if (mGyrosCopeLottie != null) {
                    mGyrosCopeLottie.reset();
                }
                if (mGyrosCopeLottie != null) {
                    mGyrosCopeLottie.pause(getParentActivity());
                }
            } else if (mCurAnimState == 3) {
                // On state 3 the top layer resumes only when a lower key exists and
                // isContinTopLottie accepts it; the lower layer is prepared before being resumed.
                LogUtils2.logWarn("dkk", "===>>> 唤醒动画 <<<===");
                if (mLottieBgHelper != null && !TextUtils.isEmpty(mLowerSkycon) && isContinTopLottie()) {
                    mLottieBgHelper.resume();
                }
                if (mGyrosCopeLottie != null) {
                    mGyrosCopeLottie.prepare();
                }

                if (mGyrosCopeLottie != null) {
                    mGyrosCopeLottie.resume(getParentActivity());
                }
            }
        }

    }

    /**
     * Accepts a lower key containing clear_day, heavy_rain or storm_rain anywhere in it; for
     * example "light_rain" gives false and an empty key gives false.
     */
    private boolean isContinTopLottie() {
        if (TextUtils.isEmpty(mLowerSkycon)) {
            return false;
        }
        boolean flag = false;
        if (mLowerSkycon.contains("clear_day")) {
            flag = true;
        } else if (mLowerSkycon.contains("heavy_rain")) {
            flag = true;
        } else if (mLowerSkycon.contains("storm_rain")) {
            flag = true;
        }
        return flag;
    }


    /**
     * A null bean leaves the notification as it is.
     */
    @Override
    public void refreshDefaultCityNotification(@Nullable RealTimeWeatherBean realTimeBean) {
        if (realTimeBean != null) {
            NotificationHelper.getInstance().update(realTimeBean);
        }
    }

    @Override
    public void operateBackgroudAnim(int position) {

    }

    @Override
    public void updateNetwork(boolean connected, boolean isInitNetStatus) {

    }

    /**
     * = 设置状态栏平局色值 =
     */
    @Override
    public void updateStatusBar(int state, float averageAlpha) {
        // The alpha is applied to the whole placeholder. State 3 gives a white background with a
        // dark status bar, state 2 and every other state the top image with a light status bar;
        // the state is stored in preTitleBarColor.
        placeholderLlyt.setAlpha(averageAlpha);
        if (placeholderLlyt != null) {
            if (state == 3) {
                placeholderLlyt.setBackgroundResource(R.drawable.jk_comm_white_color);
            } else if (state == 2) {
                placeholderLlyt.setBackgroundResource(R.drawable.icon_home_top_bg);
            } else {
                placeholderLlyt.setBackgroundResource(R.drawable.icon_home_top_bg);
            }
        }
        if (state == 3) {
            StatusBarUtils2.setDarkStatusBar(getMainActivity());
        } else {
            StatusBarUtils2.setLightStatusBar(getMainActivity());
        }

        this.preTitleBarColor = state;
    }


    @Override
    @RequiresApi(api = 17)
    public void clickItem(String cid) {
        if (mainView != null) {
            mainView.setItemClickCity(cid);
        }
    }


    @Override
    public void onSelectedCity() {
        selectCity();
    }

    /**
     * Only the exact string "none" hides the permission warning; any other type, null included,
     * shows it.
     */
    @Override
    public void onPermissionStatus(String type) {
        if ("none".equals(type)) {
            hidePermissionWarning(type);
        } else {
            showPermissionWarning(type);
        }
    }

    /**
     * When offline the animated root is replaced by the static no-network image; online nothing
     * changes.
     */
    @Override
    public void addCityIsShowAnim() {
        if (!NetworkUtils.isConnected(mContext)) {
            mainWeatherLowBgIv.setVisibility(View.VISIBLE);
            mainWeatherLowBgIv.setImageResource(R.drawable.jike_no_network);
            mainWeatherBackIv.setVisibility(View.GONE);
        }
    }

    /**
     * 展示定位权限打开栏
     */
    @Override
    public void showPermissionWarning(String type) {
        // Both warning methods just forward to MainView with the visibility and type, and do
        // nothing before MainView exists.
        if (mainView != null) {
            mainView.updatePermissionUI(true, type);
        }
    }

    /**
     * 隐藏定位权限栏
     */
    @Override
    public void hidePermissionWarning(String type) {
        if (mainView != null) {
            mainView.updatePermissionUI(false, type);
        }
    }


    @Override
    public void clickAddCity(boolean isShowSoftKeyBoard) {
        goToSelectCity(isShowSoftKeyBoard);
    }

    @Override
    public void goToSelectCity() {
        goToSelectCity(false);
    }

    /**
     * Location picked outside the automatic flow: closes the drawers and hands the city to the
     * presenter, which continues as for a normal location.
     */
    @Override
    public void onLocationSuccess(LocationCityInfo locationCityInfo) {

        if (getMainActivity() == null) {
            return;
        }

        if (getMainActivity().getDrawerLayout() != null) {
            getMainActivity().getDrawerLayout().closeDrawers();
        }

        if (mPresenter != null) {
            mPresenter.dealLocationSuccess(locationCityInfo);
        }
    }

    /**
     * Back handling in priority order: when the news feed is shown it scrolls home to the top,
     * else when the left drawer is open it applies pending city deletions and closes it, else it
     * calls the host's listener so the host handles back.
     */
    public void onBackDownFromActivity(MainActivity.Callback2 listener) {
        if (mainView != null && mainView.isShowNews()) {
            HomePageStatisticUtil.infoBack(PageIdInstance.getInstance().getPageId(), "system");
            mainView.gotoTop();
        } else if (getMainActivity().getDrawerLayout().isDrawerOpen(Gravity.START)) {
            // Deletions marked in the drawer are committed before the drawer closes.
            EditcityPageStatisticUtil.editcityBack("system");
            if (getMainActivity() != null) {
                if (getMainActivity().getLeftDrawerView() != null) {
                    getMainActivity().getLeftDrawerView().checkDeleteAttentionCitys();
                }
                if (getMainActivity().getDrawerLayout() != null) {
                    getMainActivity().getDrawerLayout().closeDrawer(Gravity.START);
                }
            }
        } else if (listener != null) {
            listener.onResult();
        }
    }


    /**
     * Pauses animations and the top banner loop and ends page statistics. The refresh timer stops
     * only when the whole app is backgrounded, so moving to another tab keeps it running.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.logInfo(TAG, "xzbUpgrade->" + TAG + "->onPause(): ");
        isPause = true;
        setBgLottieState(false);
        if (mTimeHelper != null && MainApp.sBackgroudStatus) {
            mTimeHelper.stop();
        }
        if (mGyrosCopeLottie != null) {
            mGyrosCopeLottie.pause(getParentActivity());
        }
        if (mainView != null) {
            mainView.stopAllHomeTopBannerLoop();
        }
        HomePageStatisticUtil.homeShowPageEnd(mSourcePage);
        getMainActivity().isShowDrawer();
        NPStatistic.onViewPageEnd("home_page", mSourcePage);
    }

    @Override
    public String getCurrentPageId() {
        return HomePageStatisticUtil.currentPageId;
    }

    /**
     * With false it pauses the top layer and resets then pauses the lower layer, but only when the
     * lower-layer helper exists.
     */
    private void setBgLottieState(boolean resume) {
        if (resume) {
            if (mGyrosCopeLottie != null) {
                int curAnimState = mCurAnimState;
            }

        } else {
            if (mGyrosCopeLottie != null) {
                if (mLottieBgHelper != null) {
                    mLottieBgHelper.pause();
                }

                if (mGyrosCopeLottie != null) {
                    mGyrosCopeLottie.reset();
                }
                if (mGyrosCopeLottie != null) {
                    mGyrosCopeLottie.pause(getParentActivity());
                }

            }

        }

    }

    /**
     * Loads the bottom insert ad slot; an error hides the container, success schedules its reveal
     * through setAdTime, and click or close slide it out. The "5" and "" arguments are passed to
     * the ad engine unchanged.
     */
    public void initBottomOperate() {
        NiuAdEngine.getAdsManger().loadAd((Activity) mContext, "zuidian_home_bottom_insert", new AdListener() {
            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMessage) {
                if (mBottomLlyt != null) {
                    mBottomLlyt.setVisibility(View.GONE);
                }
            }

            @Override
            public void adClicked(AdInfo adInfo) {
                if (mBottomLlyt != null) {
                    dissAnim();
                }

            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adSuccess(AdInfo adInfo) {
                // Stored even when the ad has no view; only an ad with a view is scheduled for
                // display.
                bottomInsertAdInfo = adInfo;
                if (mBottomLlyt != null && adInfo != null && adInfo.getAdView() != null) {
                    setAdTime(adInfo);
                }
            }

            @Override
            public void adClose(AdInfo adInfo) {
                dissAnim();
            }
        }, "5", "");
    }

    private void stopKeep() {
        XNKeepAliveManager.getInstance(getActivity().getApplication()).stopWork(getActivity().getApplication());
    }

    /**
     * Reveal delay comes from the adsense extra when it is zero or more, else 0; auto-close is the
     * extra's seconds times 1000 when positive, else 3000 ms. Example: autoOffTime 5 gives 5000
     * ms, autoOffTime 0 gives 3000 ms.
     */
    private void setAdTime(AdInfo adInfo) {
        int delayShowTimes = 0;
        if (adInfo != null && adInfo.getAdsenseExtra() != null && adInfo.getAdsenseExtra().getDelayShowTime() >= 0) {
            delayShowTimes = adInfo.getAdsenseExtra().getDelayShowTime();
        }
        int autoOffTimes = 3000;
        if (adInfo != null && adInfo.getAdsenseExtra() != null && adInfo.getAdsenseExtra().getAutoOffTime() > 0) {
            autoOffTimes = adInfo.getAdsenseExtra().getAutoOffTime() * 1000;
        }
        // Copied into a variable that is never reassigned, because the anonymous listener below
        // can only capture effectively final locals.
        int finalAutoOffTimes = autoOffTimes;
        mAdRequestTimeHelper = new CountdownTimer(delayShowTimes, 1, 1);
        mAdRequestTimeHelper.start();
        mAdRequestTimeHelper.setTimerListener(new CountdownTimer.TimerListener() {
            @Override
            public void onTimeTick(long millisUntilFinished) {

            }

            @Override
            public void onTimeFinish() {
                // The timer may finish after the host is gone, so nothing is shown when the
                // activity is null or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Stops the timer, then swaps in only this ad's view so an earlier ad view is not
                // left behind.
                mAdRequestTimeHelper.stop();
                mBottomLlyt.removeAllViews();
                mBottomLlyt.addView(adInfo.getAdView());
                mBottomLlyt.setVisibility(View.VISIBLE);
                setAnim();
                // Slides the ad out after the auto-close time; if the user closes it first,
                // dissAnim simply runs twice.
                MainApp.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (mBottomLlyt != null) {
                            dissAnim();
                        }

                    }
                }, finalAutoOffTimes);
            }
        });
    }

    private void setAnim() {
        // Starts the container below the screen at 280 dp plus half the screen height and animates
        // to its current offset. Example: if 280 dp is 840 px and the screen is 2000 px tall, the
        // start offset is 1840 px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomLlyt, "translationY", DeviceUtils.dpToPixel(mContext, 280) + DeviceUtils.getScreenHeight(mContext) / 2.0f, mBottomLlyt.getTranslationY());
        animator.setDuration(550);
        animator.start();
    }

    private void dissAnim() {
        // Animates from the current offset to screen height plus 280 dp, fully off screen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomLlyt, "translationY", mBottomLlyt.getTranslationY(), DeviceUtils.getScreenHeight(mContext) + DeviceUtils.dpToPixel(mContext, 280));
        animator.setDuration(550);
        animator.start();

        // Added right after start on the main thread, well before the 550 ms animation can end, so
        // the end callback still fires and the container becomes GONE.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.e("donghei", "动画执行完毕关闭view");
                if (mBottomLlyt != null) {
                    mBottomLlyt.setVisibility(View.GONE);
                }
            }
        });
    }


    public void setStatusBar() {
        StatusBarUtils2.setStatusBar(getActivity(), getMainActivity().getDrawerLayout(), placeholderLlyt);
        ViewGroup.LayoutParams layoutParams = placeholderLlyt.getLayoutParams();
        // Placeholder height is the status bar plus a 44 dp title bar. Example: a 72 px status bar
        // and 132 px for 44 dp give 204 px.
        layoutParams.height = StatusBarUtils2.getStatusBarHeight(getActivity()) + DensityUtils.dpToPx(getActivity(), 44);
        placeholderLlyt.setLayoutParams(layoutParams);
    }

    /**
     * Opens the left drawer or closes all drawers; any exception, such as from a missing host, is
     * printed and swallowed.
     */
    @Override
    public void operateDrawer(boolean open, int reason) {
        try {
            if (open) {
                getMainActivity().getDrawerLayout().openDrawer(Gravity.LEFT);
            } else {
                getMainActivity().getDrawerLayout().closeDrawers();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void lockOrOpenDrawer(boolean lock) {
        try {

            if (lock == true) {
                // Locked closed means the drawer cannot be swiped open until unlocked again.
                getMainActivity().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                getMainActivity().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-locate from the drawer: sets zx_permsssion_cold, then requests location only after the
     * regular permission check succeeds.
     */
    @Override
    public void leftLocationCity() {
        //重新定位
        PreferenceStore.getInstance().putBoolean("zx_permsssion_cold", true);
        RegularPermissionHelper.getInstance().checkLocationPermission(getActivity(), new RegularPermissionHelper.FinishCallback() {

            @Override
            public void onPermissionSuccess() {
                if (mLocationHelper != null) {
                    mLocationHelper.requestLocation();
                }
            }

            @Override
            public void onFinishListener() {

            }
        });
    }

    /**
     * Opens AddCityActivity with the current city count as fragment_size, which is omitted when
     * MainView does not exist, and with the keyboard flag; any failure to start is printed and
     * swallowed.
     */
    public void goToSelectCity(boolean isShowSoftKeyBoard) {

        try {

            Intent intent = new Intent(getParentActivity(), AddCityActivity.class);

            Bundle bundle = new Bundle();
            List<AttentionCityEntity> cityList = getCity();//获取所有关注城市列表
            if (cityList != null) {
                bundle.putInt("fragment_size", cityList.size());
            }
            bundle.putBoolean("isShowSoftKeyBoard", isShowSoftKeyBoard);
            intent.putExtras(bundle);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * = 选择城市 =
     */
    private void selectCity() {
        // Opens city selection only when no city is followed; otherwise it does nothing.
        List<AttentionCityEntity> cityList = getCity();
        if (cityList == null || cityList.isEmpty()) {
            goToSelectCity();
        }
    }

    /**
     * Reads the city list from MainView, or null before MainView exists; callers treat null like
     * an empty list.
     */
    @Override
    public List<AttentionCityEntity> getCity() {
        if (mainView == null) {
            return null;
        }
        return mainView.getCityList();
    }

    /**
     * Jumps to the located city stored in the database; without a located city, MainView or area
     * code nothing happens.
     */
    public void clickDefaultCity() {
        AttentionCityEntity locationCity = AttentionCityHelper.selectLocationedAttentionCity();
        if (mainView != null && locationCity != null) {
            String areaCode = locationCity.getAreaCode();
            if (!TextUtils.isEmpty(areaCode)) {
                mainView.setItemClickCity(areaCode);
            }
        }

    }

    /**
     * Deletion is a round trip: the presenter deletes the city and then calls
     * deleteAttentionCityComplete, which removes the page by area code.
     */
    @Override
    public void deleteAttentionCity(AttentionCityEntity cityInfo) {
        mPresenter.deleteAttentionCity(cityInfo);
    }

    /**
     * Pages are keyed by area code, so an entry without a code cannot be removed and is ignored.
     */
    @Override
    public void deleteAttentionCityComplete(AttentionCityEntity cityInfo) {
        if (cityInfo == null) {
            return;
        }
        String cityCode = cityInfo.getAreaCode();
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        if (mainView != null) {
            mainView.deleteFragment(cityCode);
        }
    }

    /**
     * Batch version keyed by area code; an empty map leads to no page removal in
     * deleteAttentionCitysComplete.
     */
    @Override
    public void deleteAttentionCitys(Map<String, AttentionCityEntity> delSet) {
        if (mPresenter != null) {
            mPresenter.deleteAttentionCitys(delSet);
        }
    }

    @Override
    public void deleteAttentionCitysComplete(Map<String, AttentionCityEntity> delSet) {
        if (delSet == null || delSet.isEmpty()) {
            return;
        }

        if (mainView != null) {
            mainView.deleteFragments(delSet);
        }
    }

    /**
     * A null or empty list is ignored, so mAttentionList keeps its previous contents; otherwise
     * the list is stored and the drawer redrawn.
     */
    @Override
    public void refreshAttentionCitys(List<AttentionCityEntity> cityList) {
        if (cityList == null || cityList.isEmpty()) {
            return;
        }
        mAttentionList = cityList;
        LogUtils2.logDebug("dkk", "刷新 " + cityList.size() + " 个关注城市");
        if (getMainActivity() != null && getMainActivity().getLeftDrawerView() != null) {
            getMainActivity().getLeftDrawerView().updateUI(cityList);
        }
    }

    /**
     * Kept for later notification updates, background choice and night-mode changes.
     */
    @Override
    public void updateRealTimeBean(RealTimeWeatherBean betBean) {
        LogUtils2.logDebug("dkk", "---------------------------------5");
        mCurRealTime = betBean;
    }


    public RealTimeWeatherBean mCurRealTime = null;

    /**
     * Flow: reset the minute-tick receiver, then check the notification switch. When it is off,
     * the notification is cancelled, keep-alive is stopped and marked off. When it is on and
     * isLockOpen returns false, isLockOpen has already shown the plain notification, so this
     * returns. Only the keep-alive path goes on to cache the weather and push it.
     */
    @Override
    public void updateNotification(RealTimeWeatherBean realTimeBean) {
        LogUtils2.logDebug("dkk", "更新状态栏信息,realTimeBean:" + realTimeBean);
        if (mTimeTickReceiver != null) {
            mTimeTickReceiver.reset();
        }
        // Missing preference counts as on.
        boolean isOpen = PreferenceStore.getInstance().getBoolean("notification_switchkey", true);
        if (isOpen) {
            boolean isLockOpen = isLockOpen(realTimeBean);
            if (isLockOpen) {
                startKeepLive();
            } else {
                return;
            }
        } else {
            NotificationHelper.getInstance().cancel();
            PreferenceStore.getInstance().putBoolean("Keep_keepaliveOpen", false);
            stopKeep();
            return;
        }

        // Without a bean, cached weather is reused only when it belongs to the default city;
        // otherwise the presenter is asked to fetch it for that city.
        if (realTimeBean == null) {
            AttentionCityEntity cityInfo = AttentionCityHelper.selectDefaultedAttentionCity();
            if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getAreaCode())) {
                if (mCurRealTime != null && cityInfo.getAreaCode().equals(mCurRealTime.areaCode)) {
                    CurrentCityNameUtils.setAreaCode(mCurRealTime.areaCode);
                    CurrentCityNameUtils.saveRealTime(mCurRealTime.areaCode, gson.toJson(mCurRealTime));
                    CurrentCityNameUtils.setCityName(AttentionCityHelper.selectDefaultedAttentionCity().getCityName());
                    updateNotify();
                } else {
                    if (mPresenter != null) {
                        mPresenter.requestRealTimeData(cityInfo, KEYS_REALTIME);
                    }
                }
            }
        } else {
            // A supplied bean is cached under its own area code, paired with the default city's
            // name, then pushed to keep-alive.
            CurrentCityNameUtils.setAreaCode(realTimeBean.areaCode);
            CurrentCityNameUtils.saveRealTime(realTimeBean.areaCode, gson.toJson(realTimeBean));
            AttentionCityEntity defaultCity = AttentionCityHelper.selectDefaultedAttentionCity();
            if (defaultCity != null) {
                CurrentCityNameUtils.setCityName(defaultCity.getCityName());
            }
            updateNotify();
        }
    }

    /**
     * Writes the keep-alive and lock flags from config, then returns true only when the newer
     * keep-alive mode is off, config enables keep-alive and the device brand does not contain the
     * excluded name. Otherwise it stops keep-alive and shows the plain notification itself before
     * returning false.
     */
    private boolean isLockOpen(RealTimeWeatherBean realTimeBean) {
        boolean isOpen = AppConfigHelper.isOpenKeepAlive();
        boolean isLock = AppConfigHelper.isOpenKeepLock();
        PreferenceStore.getInstance().putBoolean("Keep_lockIsOpen", isLock);
        PreferenceStore.getInstance().putBoolean("Keep_keepaliveOpen", isOpen);
        if (!KeepAliveConfig.isUserNewKeepAlive && isOpen && !Build.BRAND.toLowerCase().contains("meizu")) {
            //保活
            return true;
        } else {
            stopKeep(); //关闭服务
            initAndShowNotfiy(realTimeBean);
            return false;
        }
    }

    /**
     * A null bean only refreshes what is already shown. Otherwise the helper is restarted when
     * already showing, the bean and default city are cached, and the notification is updated and
     * refreshed.
     */
    private void initAndShowNotfiy(@Nullable RealTimeWeatherBean realTimeWeatherBean) {
        if (realTimeWeatherBean == null) {
            NotificationHelper.getInstance().refresh();
            return;
        }

        if (NotificationHelper.getInstance().isShowing()) {
            NotificationHelper.getInstance().start(getActivity());
        }


        CurrentCityNameUtils.setAreaCode(realTimeWeatherBean.areaCode);
        CurrentCityNameUtils.saveRealTime(realTimeWeatherBean.areaCode, gson.toJson(realTimeWeatherBean));
        AttentionCityEntity attentionCityEntity = AttentionCityHelper.selectDefaultedAttentionCity();
        if (attentionCityEntity != null) {
            CurrentCityNameUtils.setCityName(attentionCityEntity.getCityName());
            CurrentCityNameUtils.saveCity(gson.toJson(attentionCityEntity));
        }
        NotificationHelper.getInstance().update(realTimeWeatherBean);
        NotificationHelper.getInstance().refresh();
    }

    private void startKeepLive() {
        try {
            // Keep-alive starts only above KITKAT, that is API 20 and later, with the lock
            // activity enabled; RuntimeExceptions from the manager are printed and swallowed.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
                //用户锁开关
                XNKeepAliveManager.getInstance(getActivity().getApplication()).isUserLockActivity(true).startWork(getActivity().getApplication());
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    //更新缓存通知栏以及锁屏更新
    private void updateNotify() {
        // Pushes cached weather to the keep-alive notification only when the notification switch
        // is on and isLockOpen last stored keep-alive as open.
        boolean isLockOpen = PreferenceStore.getInstance().getBoolean("notification_switchkey", true);
        boolean isKeepOpen = PreferenceStore.getInstance().getBoolean("Keep_keepaliveOpen", false);
        if (isLockOpen && isKeepOpen) {
            XNKeepAliveManager.getInstance(getActivity().getApplication()).updateNotify(getActivity().getApplication());
        }
    }

    /**
     * A hot start scrolls home back to the top.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveHotStartEvent(HotStartEvent event) {

        if (mainView != null) {
            mainView.hotStartGoToTop();
        }
    }


    /**
     * Switches the pager to the located city's page.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveChangeLocationCity(LocationCitySelectEvent event) {
        if (mainView != null) {
            mainView.switchToLocationCity();
        }

    }

    /**
     * Adds a city chosen from the hot-city list: closes drawers, replaces any entry with the same
     * area code by a new entity built from the event (district used as city name), sorts, then
     * reloads city info and adds the page. The event city's area code must be non-null.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveAddAttentionDistrictEvent(@NonNull AddAttentionDistrictEvent event) {
        LogUtils2.logWarn("dkk", "添加城市，选择热门城市");
        if (getMainActivity().getDrawerLayout() != null) {
            getMainActivity().getDrawerLayout().closeDrawers();
        }
        AttentionCityEntity attentionCityEntity = event.getAttentionCityEntity();
        if (attentionCityEntity == null) {
            return;
        }
        // Example: list [A 101, B 102] and event 102 gives [A, new 102] before sorting; a new code
        // 103 is simply appended.
        List<AttentionCityEntity> attentionCityList = new LinkedList<>();
        if (mAttentionList != null && !mAttentionList.isEmpty()) {
            attentionCityList.addAll(mAttentionList);
            int size = attentionCityList.size();
            int index = -1;
            for (int i = 0; i < size; i++)/* ======== 判断是否有选中的城市 ======== */ {
                AttentionCityEntity aCityEntity = attentionCityList.get(i);
                if (aCityEntity == null) {
                    continue;
                }
                // String.valueOf turns a null list code into the text "null", so a list entry
                // without a code never matches and never throws.
                if (attentionCityEntity.getAreaCode().equals(String.valueOf(aCityEntity.getAreaCode()))) {/* 源数据 与 当前选中城市相同 */
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                /*
                 * 移除源数据
                 */
                attentionCityList.remove(index);

            }
        }

        /*
         * 加入当前选择的关注城市
         */
        AttentionCityEntity cityEntity = new AttentionCityEntity();
        // Copies only name, area code and position flag into a fresh entity rather than storing
        // the event's object.
        cityEntity.setCityName(attentionCityEntity.getDistrict());
        cityEntity.setAreaCode(attentionCityEntity.getAreaCode());
        cityEntity.setIsPosition(attentionCityEntity.getIsPosition());
        attentionCityList.add(cityEntity);
        // Sorting uses AttentionCityEntity's own ordering, as in updateLocationSuccess.
        Collections.sort(attentionCityList);
        mAttentionList = attentionCityList;
        mPresenter.requestAttentionCityInfo();
        if (mainView != null) {
            // MainView receives the event's original entity, not the copy stored in the list.
            mainView.addCity(attentionCityEntity);
            mainView.requestChangeHomeLoop(attentionCityEntity);
        }

    }

    /**
     * Switches to the chosen city after closing the drawer.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void receiveSwichDistrictEvent(@NonNull SwichAttentionDistrictEvent event) {
        LogUtils2.d(TAG, "receiveSwichDistrictEvent進入");
        if (event != null) {
            LogUtils2.d(TAG, "receiveSwichDistrictEvent ");
            getMainActivity().getDrawerLayout().closeDrawers();
            AttentionCityEntity attentionCityEntity = event.getAttentionCityEntity();
            if (mainView != null) {
                mainView.setCurrentCity(attentionCityEntity);
            }
        }
    }

    /**
     * Finishes the host without checking whether it is already finishing.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveRequestDirectlyExitAppEvent(RequestDirectlyExitAppEvent event) {
        getParentActivity().finish();
    }

    /**
     * Finishes the host only when not already finishing; exceptions are printed and swallowed.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveExitEvent(ExitEvent event) {
        try {
            if (!getParentActivity().isFinishing()) {
                getParentActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveSettingsAnimEvent(SettingsAnimEvent event) {
        if (event != null) {
            UpdateBgEntity updateBgEntity = new UpdateBgEntity();
            // animStatus is set to 2 on the entity, though updateBackground itself does not read
            // it.
            updateBgEntity.animStatus = 2;
            if (mainView != null) {
                // MainView's current bean takes priority, and the cached one is used only when
                // MainView has none; without any bean the entity keeps no area code or skycon.
                RealTimeWeatherBean realTimeBean = mainView.getRealTimeBean();
                if (realTimeBean != null) {
                    this.mCurRealTime = realTimeBean;
                }
            }
            if (mCurRealTime != null) {
                updateBgEntity.areaCode = mCurRealTime.areaCode;
                updateBgEntity.skycon = mCurRealTime.skycon;
            }
            updateBackground(updateBgEntity);
        }
    }

    /**
     * Applies a location chosen elsewhere when the presenter exists, then calls the event's finish
     * listener after 100 ms so the sender closes after home has started updating.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveLocationEvent(LocationEvent event) {
        if (mPresenter != null) {
            if (getMainActivity().getDrawerLayout() != null) {
                getMainActivity().getDrawerLayout().closeDrawers();
            }
            // Written true before handing the city over, as in leftLocationCity.
            PreferenceStore.getInstance().putBoolean("zx_permsssion_cold", true);
            mPresenter.dealLocationSuccess(event.mCityInfo);
            MainApp.postDelay(new Runnable() {
                @Override
                public void run() {
                    ActivityFinishListener listener = event.mListener;
                    if (listener != null) {
                        listener.onFinish();
                    }

                }
            }, 100);
        }
    }

    /**
     * Tells MainView to redraw weather data.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveWeatherEvent(WeatherEvent event) {
        if (mainView != null) {
            mainView.updateWeatherData();
        }
    }

    /**
     * Tears down in a safe order: pending handler posts first so no permission dialog opens late,
     * then dialogs and the message dispatcher, then receivers, then helpers and the refresh timer.
     */
    @Override
    public void onDestroy() {
        AnalysisUtil.startTime(TAG + "   onDestroy");
        super.onDestroy();

        LogUtils2.logInfo(TAG, "xzbUpgrade->" + TAG + "->onDestroy(): ");
        // 事件
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // 清理对话框
        dismissDialog(mDialog);
        // Each dialog is dismissed only when it exists and is showing; DialogManager then
        // dismisses everything it manages.
        dismissDialog(mPermissionDailog);
        dismissDialog(tableScreenOperate);
        dismissDialog(interactionDialog);
        DialogManager.getInstance().dismissAll();
        MessageDispatcher.getInstance().unregister(this);

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is caught, but it skips the remaining unregister calls in this
        // block.
        try {
            mContext.unregisterReceiver(mNetworkReceiver);
            mContext.unregisterReceiver(mTimeTickReceiver);
            networkRegisterHelper.unRegisterReceiver(mContext); //解注册
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tells other subscribers home is gone.
        EventBus.getDefault().post(new HomeDestroyEvent());


        if (mLocationHelper != null) {
            mLocationHelper.release();
        }

        if (mTopAdHelper != null) {
            mTopAdHelper.release();
        }

        if (mLottieBgHelper != null) {
            mLottieBgHelper.release();
        }
        if (mGyrosCopeLottie != null) {
            mGyrosCopeLottie.release();
        }
        // Stopping the timer ensures onTimeFinish does not request config after destruction.
        if (mTimeHelper != null) { /* 结束定时时间 */
            mTimeHelper.stop();
        }

        AnalysisUtil.endTime(TAG + "   onDestroy");

    }

    /**
     * Null-safe dismissal used for every dialog field during teardown.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Marks the fragment active, resumes the refresh timer and sets home as the current page for
     * statistics and ad reporting.
     */
    @Override
    public void onResume() {
        AnalysisUtil.startTime(TAG + "   onResume");
        super.onResume();

        LogUtils2.logInfo(TAG, "xzbUpgrade->" + TAG + "->onResume(): ");
        isPause = false;
        VersionUpgradeHelper.getInstance().setActivity((Activity) mContext);
        // Posted before the timer resumes so subscribers learn home is visible.
        EventBus.getDefault().post(new HomeResumeEvent());

        if (mTimeHelper != null) {
            mTimeHelper.resume();
        }
        if (mGyrosCopeLottie != null) {
            int curAnimState = mCurAnimState;
        }
        NavUtil.sEnabled = false;
        BusinessStatisticUtil.staFromType = BusinessStatisticUtil.HOME_PAGE;
        PageIdInstance.getInstance().setPageId("home_page");
        NPAdUtils.sPageId = "home_page";
        NPStatistic.onViewPageStart("home_page");
        // The previously selected tab is read before currentSelectTab is replaced with home's page
        // id; reversing these lines would report home as its own source.
        mSourcePage = MainActivity.currentSelectTab;
        MainActivity.currentSelectTab = getCurrentPageId();
        HomePageStatisticUtil.homeShowPageStart();
        LogUtils2.logInfo("txs", ("onresume:" + AppManager.getAppManager().getCurrentActivity()));
        // On a cold start all ads are refreshed on every resume; a hot start skips this because
        // hotFlashRequestRefresh loads ads itself.
        if (!ApplicationHelper.getInstance().isHotStart) {
            updateAllForAd();
        }
        setBgLottieState(true);

        AnalysisUtil.endTime(TAG + "   onResume");
    }


    /**
     * 设置fragment 可见不可见,只针对于viewPager 嵌套fragment时生效
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void lazyFetchData() {


    }

    /**
     * Replaces the animated background with a static image: takes night from the latest real-time
     * bean, sets the title-bar state from the normalized skycon, hides the animated root, stops
     * the top layer and marks state 4. The image is chosen from the raw skycon. A null entity is
     * ignored.
     */
    @Override
    public void updateBackground(UpdateBgEntity entity) {
        if (entity == null) {
            return;
        }
        LogUtils2.logWarn("donghua", "updateBackground");
        // MainView's bean takes priority; without one the cached bean, if any, decides night, and
        // with neither it counts as day.
        if (mainView != null && mainView.getRealTimeBean() != null) {
            mCurRealTime = mainView.getRealTimeBean();
        }

        boolean isNight = false;
        if (mCurRealTime != null) {
            isNight = mCurRealTime.isNight;
        }

        String tempSkycon = WeatherUtils.normalizeSkycon(entity.skycon);
        int titleBarColorState = WeatherUtils.getTitleBarColorState(tempSkycon, isNight);

        mainView.setTitleBarColorState(titleBarColorState);
        LogUtils2.logWarn("donghua", "--------------- updateBackground 开始动画");
        LogUtils2.logDebug("donghua", "mSkycon = " + entity.skycon);
        LogUtils2.logDebug("donghua", "======>> isNight = " + (isNight == true ? "晚上" : "白天"));


        mainWeatherLowBgIv.setVisibility(View.VISIBLE);
        mainWeatherBackIv.setVisibility(View.GONE);
        if (mLottieBgHelper != null) {
            mLottieBgHelper.stop();
        }
        // State 4 is neither 1 nor 3, so scroll changes do not pause or resume anything while the
        // static image shows.
        mCurAnimState = 4;
        int lowBgRid = WeatherUtils.getLowBgResId(entity.skycon, isNight);
        mainWeatherLowBgIv.setImageResource(lowBgRid);
    }

    //复用天气背景动画
    @Override
    public void updateBackgroundByViewpager(UpdateBgEntity entity) {
        // Same as updateBackground except that the skycon is used without normalization for the
        // title bar and mCurAnimState is left unchanged.
        if (entity == null) {
            return;
        }
        LogUtils2.logWarn("donghua", "updateBackgroundByViewpager");
        if (mainView != null && mainView.getRealTimeBean() != null) {
            mCurRealTime = mainView.getRealTimeBean();
        }

        boolean isNight = false;
        if (mCurRealTime != null) {
            isNight = mCurRealTime.isNight;
        }
        String tempSkycon = entity.skycon;
        int titleBarColorState = WeatherUtils.getTitleBarColorState(tempSkycon, isNight);
        mainView.setTitleBarColorState(titleBarColorState);
        mainWeatherLowBgIv.setVisibility(View.VISIBLE);
        mainWeatherBackIv.setVisibility(View.GONE);
        if (mLottieBgHelper != null) {
            mLottieBgHelper.stop();
        }
        int lowBgRid = WeatherUtils.getLowBgResId(entity.skycon, isNight);
        mainWeatherLowBgIv.setImageResource(lowBgRid);
    }

    /**
     * Switches the background animation: sets the title-bar state, skips when the same lower key
     * is already playing in state 2 or 3, stops both layers, snapshots the old background for a
     * cross-fade (except the first time), then loads the new background and layers. The boolean
     * named cache is passed to the helpers in the position where other callers pass the night
     * flag.
     */
    final void startAnimation(UpdateBgEntity entity, boolean cache, int animStatus) {

        if (mainView != null) {
            int titleBarColorState = WeatherUtils.getTitleBarColorState(entity.skycon, cache);
            mainView.setTitleBarColorState(titleBarColorState);
        }
        // The skip applies only when the animation is unchanged and already playing; otherwise the
        // new status is stored and the layers are rebuilt.
        boolean animationIs = animationIsRefresh(WeatherUtils.normalizeSkycon(entity.skycon), cache);
        if (animationIs) {
            if (mCurAnimState == 2 || mCurAnimState == 3) {
                return;
            }
        }
        mCurAnimState = animStatus;

        if (mainWeatherBackIv == null) {
            return;
        }

        // Resets the cross-fade helper and stops both layers before anything new is loaded, so the
        // old animation does not keep playing under the new one.
        if (mAnimHelper != null) {
            mAnimHelper.reset();
        }

        if (mLottieBgHelper != null) {
            mLottieBgHelper.stop();
        }
        if (mGyrosCopeLottie != null) {
            mGyrosCopeLottie.stop();
        }
        //第一次进入不显示
        if (!isFirstShowAninm) {
            // Takes a half-scale snapshot of the current background for the preview view, which
            // setAnimationView then fades out over 1500 ms.
            Bitmap bitmap = convertViewToBitmap(mainWeatherBackIv);
            if (bitmap != null) {
                mainWeatherPreviewIv.setImageBitmap(bitmap);
            }
            mainWeatherPreviewIv.setVisibility(View.VISIBLE);
        }
        // The sun category must be set on the lower view before its animation is loaded below.
        mCurSkycon = entity.skycon;
        animationIs(mCurSkycon);
        // Only the first resource id of the returned array is used, as the background.
        int[] bgResIds = WeatherUtils.getBackgroundResIds(entity.skycon, cache);
        setBackAndForeWeather(bgResIds[0]);
        // The unknown-weather drawable means there is no animation, so both layers stay stopped.
        if (R.drawable.jk_low_weather_unknow == bgResIds[0]) {
            if (mLottieBgHelper != null) {
                mLottieBgHelper.stop();
            }
            if (mGyrosCopeLottie != null) {
                mGyrosCopeLottie.stop();
            }
            isUnknowSkycon = true;
        } else {
            isUnknowSkycon = false;
            // Lower layer first, since it computes mLowerSkycon, then the top foreground layer.
            setAnimationView(entity, cache);
            isAddTopAnimation(entity.skycon, cache);
            flag = true;
        }
    }

    /**
     * Loads the top foreground layer for a skycon. Missing foreground key hides the view; missing
     * assets stop the layer; otherwise the old composition is released before the new one loads,
     * and any exception stops the layer.
     */
    private void isAddTopAnimation(String skycon, boolean cache) {
        if (mLottie == null) {
            mLottieBgHelper.pause();
            return;
        }
        String lowerSkycon = SkyconUtils.getForeSkycon(skycon, cache);
        if (TextUtils.isEmpty(skycon) || TextUtils.isEmpty(lowerSkycon)) {
            mLottieBgHelper.stop();
            mLottie.setVisibility(View.GONE);
            return;
        }

        mLottie.setVisibility(View.VISIBLE);

        String assetsName = SkyconUtils.getAssetsName(lowerSkycon);
        String assetsFolders = SkyconUtils.getAssetsFolder(lowerSkycon);
        boolean hasAssets = SkyconUtils.hasAssets(mContext, lowerSkycon);

        // Lottie needs the image assets folder before the composition loads, so it is set before
        // load.
        mLottie.setImageAssetsFolder(assetsFolders);

        LogUtils2.logDebug("dkk", "MainActivity assetsName = " + assetsName);
        LogUtils2.logDebug("dkk", "MainActivity skycon = " + skycon + " lowerSkycon = " + lowerSkycon);
        try {
            if (hasAssets == false) {
                mLottieBgHelper.stop();
                return;
            }
            mLottieBgHelper.release();

            mLottieBgHelper.load(mContext, null, assetsName);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils2.logWarn("dkk", "MainActivity error");
            mLottieBgHelper.stop();
        }

    }

    /**
     * Loads the lower animation layer and stores its key in mLowerSkycon. An empty skycon or
     * missing assets stops the layer; after the first background a 1500 ms preview cross-fade
     * plays before loading.
     */
    private void setAnimationView(UpdateBgEntity entity, boolean cache) {
        if (lottieView == null) {
            mGyrosCopeLottie.reset();
            return;
        }
        if (TextUtils.isEmpty(entity.skycon)) {
            mGyrosCopeLottie.stop();
            return;
        }
        String skycon = WeatherUtils.normalizeSkycon(entity.skycon);
        // Stored before the asset check, so animationIsRefresh and isContinTopLottie see the
        // latest key even when no asset exists.
        mLowerSkycon = SkyconUtils.getLowerSkycon(skycon, cache);
        String assetsName = SkyconUtils.getAssetsName(mLowerSkycon);
        String assetsFolders = SkyconUtils.getAssetsFolder(mLowerSkycon);
        boolean hasAssets = SkyconUtils.hasAssets(mContext, mLowerSkycon);
        lottieView.setImageAssetsFolder(assetsFolders);

        LogUtils2.logDebug("donghua", "MainActivity assetsName = " + assetsName);
        LogUtils2.logDebug("donghua", "MainActivity skycon = " + skycon + " mLowerSkycon = " + mLowerSkycon);
        try {
            if (hasAssets == false) {
                mGyrosCopeLottie.stop();
                return;
            }
            if (isFirstShowAninm == false) {
                mAnimHelper.playPreviewAnim(mainWeatherPreviewIv, mainWeatherBackIv, 1500);
            }
            // Cleared on the first successful asset check, so every later background gets the
            // snapshot cross-fade.
            isFirstShowAninm = false;
            mGyrosCopeLottie.release();
            mGyrosCopeLottie.load(mContext, null, assetsName);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils2.logWarn("donghua", "MainActivity error");
            mGyrosCopeLottie.stop();
        }

    }

    private void setBackAndForeWeather(int id) { //加判空
        if (mainWeatherBgIv == null) {
            return;
        }

        try {
            if (mainWeatherBgIv != null) {
                // The background is cleared first so the new resource replaces it outright; any
                // exception is printed and swallowed.
                mainWeatherBgIv.setBackground(null);
                mainWeatherBgIv.setBackgroundResource(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports whether the requested animation is the one already loaded: an empty skycon gives
     * false, and for every other skycon, with or without a clear or partly-cloudy match, the
     * result is whether SkyconUtils.getLowerSkycon(skycon, isNight) equals mLowerSkycon.
     */
    private boolean animationIsRefresh(String skycon, boolean isNight) {
        //判断请求返回接口  如果是晴天晴夜需要区分，其他就默认返回
        if (TextUtils.isEmpty(skycon)) {
            return false;
        }
        // Uppercasing makes the match case-insensitive, so "clear_day" and "CLEAR_DAY" both give
        // index 0.
        String upperCase = skycon.toUpperCase();
        int index = -1;
        switch (upperCase) {
            case "CLEAR_DAY":
                index = 0;
                break;
            case "CLEAR_NIGHT":
                index = 1;
                break;
            case "PARTLY_CLOUDY_DAY":
                index = 2;
                break;
            case "PARTLY_CLOUDY_NIGHT":
                index = 3;
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                String lowerSkycon = SkyconUtils.getLowerSkycon(skycon, isNight);
                if (TextUtils.equals(mLowerSkycon, lowerSkycon)) {
                    return true;
                } else {
                    return false;
                }
            default:
                String lowerSkycon2 = SkyconUtils.getLowerSkycon(skycon, isNight);
                if (TextUtils.equals(mLowerSkycon, lowerSkycon2)) {
                    return true;
                }
                return false;
        }

    }

    /**
     * 判断是不需要播放顶部特效问题
     */
    private void animationIs(String skycon) {
        if (TextUtils.isEmpty(skycon)) {
            return;
        }

        // Uppercased for a case-insensitive match; an empty skycon leaves the view's sun category
        // unchanged.
        String upperCase = skycon.toUpperCase();
        switch (upperCase) {
            case "PARTLY_RAIN":
            case "PARTLY_CLOUDY_DAY":
            case "PARTLY_CLOUDY_NIGHT":
            case "CLOUDY":
            case "LIGHT_RAIN":
            case "MODERATE_RAIN":
            case "HEAVY_RAIN":
            case "STORM_RAIN":
            case "HEAVY_SNOW":
            case "STORM_SNOW":
            case "MODERATE_SNOW":
            case "LIGHT_SNOW":
            case "RAIN":
            case "SLEET":
            case "HAIL":
            case "THUNDER_SHOWER":
            case "WIND":
                // Category 1 covers cloud, rain, snow, hail, thunder shower and wind; 2 covers
                // clear day and night; anything else, for example "FOG", gets 0.
                lottieView.setIsSun(1);
                break;
            case "CLEAR_DAY":
            case "CLEAR_NIGHT":
                lottieView.setIsSun(2);
                break;
            default:
                lottieView.setIsSun(0);
                break;
        }
    }

    /**
     * Copies a view's drawing cache into a new bitmap at half size, or returns null for a null
     * view, an empty cache or an out-of-memory error.
     */
    private Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = null;
        if (view == null) {
            return null;
        }
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap drawingCache = view.getDrawingCache();
            if (drawingCache == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            // Half scale on both axes: a 1080 by 2340 cache becomes 540 by 1170, which quarters
            // the memory of the snapshot.
            matrix.setScale(0.5f, 0.5f);
            bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true);
            view.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.destroyDrawingCache();
        } catch (OutOfMemoryError e) {
            // Out-of-memory during the copy yields null, and startAnimation then shows the preview
            // view without a new image.
            e.printStackTrace();
        }
        return bitmap;
    }

    private boolean useCacheAnim(UpdateBgEntity updateBgEntity, boolean cache) {
        if (updateBgEntity.isCache && mCurSkycon.equals(updateBgEntity.skycon)) {
            return true;
        }
        return false;
    }


    /**
     * Loads the bottom insert, bottom float and top float ads once, guarded by the adshowevent
     * preference.
     */
    private void startShowTopBottomAd() {
        LogUtils2.logWarn("dialogSnow", "开始显示顶部悬浮、底部插屏、底部悬浮广告");
        boolean b = PreferenceStore.getInstance().getBoolean("adshowevent", false);
        if (b) {
            return;
        }
        // The flag is written before loading, so a second AdShowEvent arriving during loading
        // returns at the check above.
        PreferenceStore.getInstance().putBoolean("adshowevent", true);
        initBottomOperate();
        requestHomeBottomAd();
        requestFloatPushAd();
    }

    /**
     * EventBus entry point that starts the one-time ad loading.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void AdShowEvent(AdShowEvent event) {
        startShowTopBottomAd();
    }

    /**
     * Stores the night-mode bits, then, when real-time weather is known and the mode is explicitly
     * day or night, re-caches the weather and default city and updates the notification so it
     * matches the new mode.
     */
    private void checkUIMode(Configuration newConfig) {
        if (newConfig == null) {
            return;
        }
        // Masking keeps only the night bits, so the value is UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO
        // or UI_MODE_NIGHT_UNDEFINED.
        int uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        PreferenceStore.getInstance().putInt("UI_Mode", uiMode);
        if (mCurRealTime == null) {
            return;
        }
        if (uiMode == Configuration.UI_MODE_NIGHT_YES || uiMode == Configuration.UI_MODE_NIGHT_NO) {
            CurrentCityNameUtils.setAreaCode(mCurRealTime.areaCode);
            CurrentCityNameUtils.saveRealTime(mCurRealTime.areaCode, gson.toJson(mCurRealTime));
            AttentionCityEntity attentionCityEntity = AttentionCityHelper.selectDefaultedAttentionCity();
            if (attentionCityEntity != null) {
                CurrentCityNameUtils.setCityName(attentionCityEntity.getCityName());
            }
            // isLockOpen also rewrites the keep-alive flags, and on the plain path shows the
            // notification itself before updateNotify runs.
            boolean isLockOpen = isLockOpen(mCurRealTime);
            if (isLockOpen) {
                return;
            }
            updateNotify();
        }
    }

    /**
     * A day or night change while running reaches checkUIMode here.
     */
    @Override

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkUIMode(newConfig);
    }

    /**
     * Requests the top floating ad slot through TopAdHelper once it exists.
     */
    public void requestFloatPushAd() {
        if (mTopAdHelper != null) {
            mTopAdHelper.requestAd(getActivity(), "zuidian_hometop");
        }
    }

    /**
     * Only the first call loads the bottom float ad; later calls do nothing.
     */
    @Override
    public void requestHomeBottomAd() {
        if (isFirstRequestAd) {
            isFirstRequestAd = false;
            HomeAdLoader.getInstance(getActivity()).loadAd(getActivity(), "zuidian_home_bottomfloat", frameAdHomeBottom);
        }
    }


    /**
     * Schedules the home interaction ad: no other dialog may be showing, the zuidian_home_insert
     * config must be open (isOpen 1) with an extra, and the delay is its seconds times 1000.
     * Example: 2 gives 2000 ms; a negative delay skips it.
     */
    private void checkHomeInteractionAd() {
        LogUtils2.logInfo(TAG, TAG + "->checkHomeInteractionAd()");
        // Checking here also dismisses any open interaction dialog, since isShowTableScreenOperate
        // does that as a side effect.
        if (!isShowTableScreenOperate()) return;       //判断弹窗问题
        ConfigBean.AdListBean adListBean = AdsConfig.getInstance(NiuAdEngine.getContext()).getConfig("zuidian_home_insert");
        if (adListBean != null) {
            int state = adListBean.getIsOpen();
            if (state == 1) {
                AdsenseExtra adsenseExtra = adListBean.getAdsenseExtra();
                if (adsenseExtra != null) {
                    // The delay is cast to int and converted from seconds to milliseconds before
                    // the sign check.
                    int showTime = (int) adsenseExtra.getDelayShowTime();
                    showTime = showTime * 1000;
                    if (showTime >= 0) {
                        long finalShowTime = showTime;
                        MainApp.postDelay(() -> {
                            // Checked again after the delay, because another dialog may have
                            // opened while waiting.
                            if (isShowTableScreenOperate()) {
                                loadHomeInteractionDialog();
                            }

                        }, finalShowTime);
                    }
                }
            }
        }
    }

    /**
     * Queues the home insert dialog in DialogManager; nothing happens without the activity
     * reference or when AppConfigHelper.isOpenExamine() is true.
     */
    private void loadHomeInteractionDialog() {
        if (this.mActivityWeak == null) {
            return;
        }
        if (AppConfigHelper.isOpenExamine()) {
            return;
        }
        FragmentActivity activity = mActivityWeak.get();
        // Only queues the order; DialogManager decides when it is shown.
        DialogManager.getInstance().showDialogOrder(DialogManager.ORDER_HOME_INSERT);
    }


    /**
     * Dispatches MessageDispatcher messages by type string; unknown types are ignored.
     */
    @Override
    public void onMessage(String type, Object o) {

        // Keeps the bean for later use and passes it to MainView; other objects are ignored.
        if ("msg_update_realtimebean".equals(type)) { // 更新实时天气
            if (o instanceof RealTimeWeatherBean && mainView != null) {
                RealTimeWeatherBean realTimeBean = (RealTimeWeatherBean) o;
                LogUtils2.logDebug("dkk", "---onMessage realTimeWeatherBean.cityName = " + realTimeBean.cityName);
                mCurRealTime = realTimeBean;
                mainView.addRealTimeBean(realTimeBean);
            }
        } else if ("msg_update_notification".equals(type)) { // 更新通知栏
            // Anything other than a real-time bean is treated as null, so updateNotification falls
            // back to the default city.
            if (o != null && o instanceof RealTimeWeatherBean) {
                RealTimeWeatherBean realTimeBean = (RealTimeWeatherBean) o;
                updateNotification(realTimeBean);
            } else {
                updateNotification(null);
            }
        } else if ("msg_show_permission".equals(type)) { // 申请定位权限
            // Expects the permission type as a String and queues the dialog with a tag instead of
            // showing it directly.
            String permissionType = (String) o;
            addAndShowPermissionDialog(permissionType, true);
        } else if ("msg_goto_home".equals(type)) {
            // Going home makes the placeholder fully transparent with a light status bar.
            updateStatusBar(1, 0f);
        } else if ("msg_request_realtime_weather".equals(type)) {
            // Offline requests are dropped, as are requests while isScreen is true.
            if (!NetworkUtils.isConnected(mContext)) {
                return;
            }
            if (isScreen == false && mainView != null) {
                LogUtils2.logDebug("dkk", "请求通知栏里面的实时天气信息");
                mainView.requestRealTimeBean();
            }
        } else if ("msg_update_weather_background".equals(type)) {
            LogUtils2.logDebug("dkk", "更新动画背景......");
            // Expects an UpdateBgEntity; a null payload is ignored by updateBackground.
            UpdateBgEntity updateBgView = (UpdateBgEntity) o;
            updateBackground(updateBgView);
        } else if ("msg_update_scroll_alpha".equals(type)) /* 悬浮标题栏透明度改变 */ {
            // Applies the scroll alpha to the mask; a null payload changes nothing.
            ScrollEntity entity = (ScrollEntity) o;
            if (entity != null) {
                mMaskFlyt.setAlpha(entity.alpha);
            }
        }
    }

    /**
     * Finishes the host activity.
     */
    @Override
    public void killMyself() {
        getMainActivity().finish();
    }

    /**
     * = 是否二者满足 =
     */
    private boolean isShowTableScreenOperate() {
        // Home interaction ads may show only when the home dialog is not showing, no home insert
        // is showing and no upgrade dialog is showing; an open interaction dialog is dismissed
        // along the way.
        if (mDialog != null && mDialog.isShowing()) {
            return false;
        }

        if (interactionDialog != null && interactionDialog.isShowing()) {
            interactionDialog.dismiss();
        }


        if (DialogManager.homeInsertShowing) { // 首页插屏是否正在显示
            return false;
        }

        // True when no upgrade dialog exists or the existing one is not showing.
        return VersionUpgradeHelper.getInstance().getUpgradeDialogInstance() == null
                || !VersionUpgradeHelper.getInstance().getUpgradeDialogInstance().isShowing();
    }

    /**
     * Re-reads the title operation configuration into MainView.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveRefreshTitleAdEvent(RefreshTitleAdEvent event) {
        initTitleOperate();
    }

}
