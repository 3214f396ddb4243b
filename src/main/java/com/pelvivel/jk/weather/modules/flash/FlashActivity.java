/*
 * Splash screen that decides how the app starts. It checks whether the user has accepted the
 * privacy protocol, requests permissions a limited number of times, copies the bundled databases
 * on a worker thread, and then either shows a splash ad or opens MainActivity with any
 * notification payload attached. Worker results come back as messages through mHandler into
 * handleMsg; ad and config callbacks call loadAdOrToMain or goToMainActivity. Two flags gate the
 * final jump. canJump is a handshake between goToMainActivity and onResume/onPause, and hasToMain
 * lets MainActivity be started at most once per instance.
 */
package com.pelvivel.jk.weather.modules.flash;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.agile.frame.integration.lifecycle.ActivityLifecycleable;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.ApplicationHelper;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.activity.BaseBusinessActivity;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.config.ConfigRequest;
import com.pelvivel.jk.weather.config.listener.ConfigRequestListener;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.home.entitys.SplashImageResponseEntity;
import com.pelvivel.jk.weather.utils.AnalysisUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.AdConfig;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.config.InitBaseConfig;
import com.quatatec.adengine.constant.Constants;
import com.quatatec.statistic.PushStatisticUtil;
import com.quatatec.statistic.xnplus.NPStatistic;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SplashAdHelper;
import unnamed.CommonDialog;
import unnamed.ScreenSettings;
import unnamed.PrivacyAgreementHelper;
import unnamed.ThreadExecutor;
import unnamed.PreferenceStore;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.DetainListener;
import com.bumptech.glide.Glide;
import unnamed.DateUtils;
import unnamed.ActivityCollector;
import com.bumptech.glide.request.RequestOptions;
import unnamed.NavUtil;
import unnamed.NetworkUtils;
import unnamed.LogUtils2;
import unnamed.RegularPermissionHelper;
import unnamed.PermissionHelper2;
import unnamed.WeakHandler;
import unnamed.SplashImageCallback;
import unnamed.PermissionDeniedHandler;
import unnamed.DbCopyUtils;

public class FlashActivity extends BaseBusinessActivity implements     WeakHandler.MessageHandler, ActivityLifecycleable {

    public static final String TAG = "FlashActivity  ";

    /**
     * Starts at 15000 ms, but each onCreate that gets past the brought-to-front early exit
     * overwrites it from the ad config for "zuidian_start_cold". Because it is static, the last
     * configured value carries over to later instances in the same process.
     */
    public static long OPEN_MAX_LOAD_TIME = 15 * 1000;//开屏最大等待时间

    public static final int MSG_LOAD_DATA_FINISH = 1;        // 执行预加载数据
    public static final int MSG_NEW_USER_WEATHER_DB_FINISH = 2;     // 执行新用户天气数据预加载完成
    public static final int MSG_AREACODE_MAP_DB_FINISH = 3;     // 区域码数据库拷贝完成
    public static final int REQUEST_CODE = 200; //启动APP权限检测申请
    public static final int AD_TIME_OUT = 3000;
    /**
     * Shares the value 3 with MSG_AREACODE_MAP_DB_FINISH, so handleMsg routes such a message to
     * the database-finished branch.
     */
    public static final int MSG_AD_LOAD_TIMEOUT = 3;

    /**
     * Filled by getPushData, either from the "type" extra or from the parsed notification extras,
     * and forwarded to MainActivity as "type".
     */
    public String mType; // 判断是否从push进入
    public String mMsgContent; //push  的消息内容

    /**
     * Returned by provideLifecycleSubject so that RxLifecycle streams can be bound to this
     * activity's events.
     */
    public final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    @Nullable
    @BindView(R.id.flash_ads_layout)
    public FrameLayout flAdsLayout;

    @BindView(R.id.tv_skip_view)
    public TextView tvSkipView;
    @BindView(R.id.splash_container)
    public ConstraintLayout splashContainer;
    @BindView(R.id.fl_bottom_logo_layout)
    public FrameLayout mSloganFlyt;


    /**
     * Request code for an activity whose result is handled in onActivityResult; that result always
     * leads to goToMainActivity.
     */
    public int WALLPAPER_REQUESTCODE = 2345;

    /**
     * Wraps this activity as its MessageHandler: sendEmptyMessage calls end in handleMsg, and
     * mainRunnable is posted here so onDestroy can clear it with everything else.
     */
    public final WeakHandler mHandler = new WeakHandler(this);
    /**
     * Set the first time goToMainActivity actually proceeds, so later calls from the ad, timeout,
     * database or config paths return early. canJump (below) is the second gate: false means "not
     * ready yet", and a goToMainActivity call in that state only flips it to true.
     */
    public boolean hasToMain = false;

    //标识多条线程是否准备完全
    public boolean canJump = false;
    public PermissionHelper2 mPermissionHelper = null;

    @BindView(R.id.iv_default_splash)
    public ImageView ivDefaultSplash;

    public ConfigRequest mConfigRequest;
    public SplashAdHelper mFlashAdHelper;

    /**
     * 是否已经请求过开屏广告
     */
    public volatile boolean hasRequestAd = false;

    /**
     * Two start modes. If the activity was brought to the front and the protocol is already
     * accepted, it forwards straight to MainActivity and stops. Otherwise it runs the full splash
     * sequence.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalysisUtil.print(TAG);
        AnalysisUtil.startTime(TAG+"开屏页初始化");

        AnalysisUtil.startTime(TAG+"开屏页surperOnCreate");
        super.onCreate(savedInstanceState);
        AnalysisUtil.endTime(TAG+"开屏页surperOnCreate");

        // Gives the ad layer a fresh, empty map on every launch of this screen.
        AdConfig.resetAdmap = new HashMap<>();


        boolean isAccept = PreferenceStore.getInstance().getBoolean("user_click_protocol", false);
        // canJump is forced to true so that the goToMainActivity call which follows navigates at
        // once, instead of only arming the flag.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (isAccept) {
                getPushData();
                canJump = true;
                goToMainActivity();
                finish();
                return;
            }
        }

        // Clears these two stored flags for a cold start before any ad can be requested.
        PreferenceStore.getInstance().putBoolean("ishot", false);
        PreferenceStore.getInstance().putBoolean("adshowevent", false);

        // Base for the elapsed-time logs in mainRunnable and goToMainActivity.
        startTime = System.currentTimeMillis();

        ActivityCollector.addActivity(this, FlashActivity.class);


        AnalysisUtil.startTime(TAG+"开屏页初始化请求配置接口");
        if (mConfigRequest == null) {
            mConfigRequest = new ConfigRequest();
            // The listener's callbacks are empty; the real continuation comes from the
            // special-config listener set in requestSpecialConfig.
            mConfigRequest.setConfigNewRequestListener(mNewRequestListener);
        }
        AnalysisUtil.endTime(TAG+"开屏页初始化请求配置接口");

        ScreenSettings.getInstance().setImmersive(true);
        ScreenSettings.getInstance().setTranslucentStatus(true);

        // Must run before setContentView, because Android rejects a window feature request once
        // content has been added.
        initTheme();

        AnalysisUtil.startTime(TAG+"开屏页设置布局");
        setContentView(R.layout.activity_flash);
        AnalysisUtil.endTime(TAG+"开屏页设置布局");

        // Reads the notification payload before the views are bound, so mType and mMsgContent are
        // ready before anything can call goToMainActivity.
        getPushData();
        ButterKnife.bind(this);

        AnalysisUtil.startTime(TAG+"开屏页初始化广告");
        NiuAdEngine.refAdConfig(this);
        AnalysisUtil.endTime(TAG+"开屏页初始化广告");

        //根据配置设置最长开屏时间
        OPEN_MAX_LOAD_TIME = InitBaseConfig.openAdTimeOut(
                "zuidian_start_cold");
        // Runs after ButterKnife.bind because it loads into ivDefaultSplash; it returns at once
        // until the protocol is accepted.
        getSplashImageShow();
        //初始化权限
        mPermissionHelper = new PermissionHelper2(this);
        // mPermissionListener's completion callbacks lead into judgeLoadAppData, which continues
        // the startup chain.
        mPermissionHelper.setCallback(mPermissionListener);

        /**
         * 隐私接口未同意
         */
        if (!isAccept) {
            AnalysisUtil.startTime(TAG+"开屏页初始化隐私协议弹框");
            // Without acceptance, no config or permission work starts here; the dialog's onAgree
            // kicks off the config requests and its permission callbacks continue into
            // judgeLoadAppData.
            userProtocolDialog();
            AnalysisUtil.endTime(TAG+"开屏页初始化隐私协议弹框");
        } else {
            try {
                // Any failure while checking permissions falls back to opening the home screen, so
                // the user is not stuck on the splash.
                checkPermissions();
            } catch (Exception e) {
                e.printStackTrace();
                //权限检测异常进入首页
                goToMainActivity();
            }
        }
        //记录首次安装时间
        long installTime = PreferenceStore.getInstance().getLong(Constants.FIRST_INSTALL_TIME, 0l);
        // Takes the install time from "service_time" only while none is stored. If that is also 0,
        // 0 is written and the copy is tried again on the next launch.
        if (installTime == 0) {
            installTime = PreferenceStore.getInstance().getLong("service_time", 0l);
            PreferenceStore.getInstance().putLong(Constants.FIRST_INSTALL_TIME, installTime);
        }

        AnalysisUtil.endTime(TAG+"开屏页初始化");
    }


    /**
     * 获取开屏图片并展示
     */
    private void getSplashImageShow() {
        // The custom image is requested only after the protocol has been accepted; otherwise the
        // default splash image in the layout stays.
        boolean userClickProtocol = PreferenceStore.getInstance().getBoolean("user_click_protocol", false);
        if (!userClickProtocol) {
            /** 用户未点击隐私协议*/
            return;
        }
        mConfigRequest.getStartImage(this, new SplashImageCallback() {
            @Override
            public void onSuccess(SplashImageResponseEntity splashImageResponseEntity) {
                LogUtils2.info("ttttt", "加载图片:" + splashImageResponseEntity);
                if (splashImageResponseEntity == null) {
                    /** 对象为空*/
                    return;
                }
                // Needs both an image URL and a deadline; if either is missing, the default image
                // stays.
                if (TextUtils.isEmpty(splashImageResponseEntity.getImageUrl())
                        || TextUtils.isEmpty(splashImageResponseEntity.getImageShowDeadline())) {
                    return;
                }

                /** 配置接口下发的图片地址有效期时间戳*/
                String timestampStr = splashImageResponseEntity.getImageShowDeadline();
                /** （图片显示基础条件）时间在有效期内*/
                boolean isInTime = DateUtils.isInValidPeriod(timestampStr);
                // Shows the image only while the deadline has not passed, using a cross-fade; if
                // the load fails, R.mipmap.splash_default_bg is shown instead.
                if (isInTime) {
                    /** 有效期判断*/
                    try {
                        Glide.with(FlashActivity.this).load(splashImageResponseEntity.getImageUrl())
                                .transition(new DrawableTransitionOptions().crossFade())
                                .apply(new RequestOptions().error(R.mipmap.splash_default_bg)).into(ivDefaultSplash);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    //                      权限申请
    ///////////////////////////////////////////////////////////////////////////

    private void checkPermissions() {
        // Config requests start first, whether or not the permission prompt is shown. The prompt
        // then runs at most once per day and only until the stored count reaches the configured
        // limit. For example, with a limit of 3 and a count of 2 on a later day, the prompt is
        // shown and the count becomes 3, so later days skip it. A missing date defaults to today,
        // which also skips the prompt.
        try {
            requestConfigInfo();

            String last_day = PreferenceStore.getInstance().getString("PERMISSION_CHECK_TIME", DateUtils.getCurrentDate());
            int checkLimit = PreferenceStore.getInstance().getInt("PERMISSION_CHECK_LIMIT", 0);
            LogUtils2.debug(TAG, "checkPermissions->->checkLimit : " + checkLimit + " -> getPermissionCheckLimit:" + AppConfigHelper.getRequestPermissionTimes());

            if (DateUtils.isToday(last_day) || checkLimit >= AppConfigHelper.getRequestPermissionTimes()) {
                // When the prompt is skipped, startup goes straight to the database step;
                // otherwise the helper's callbacks reach judgeLoadAppData once the request
                // completes.
                judgeLoadAppData();
            } else {
                AnalysisUtil.startTime(TAG+"开屏页权限检查");

                if (mPermissionHelper != null) {
                    mPermissionHelper.checkAllPermissions();
                }
                PreferenceStore.getInstance().putString("PERMISSION_CHECK_TIME", DateUtils.getCurrentDate());
                PreferenceStore.getInstance().putInt("PERMISSION_CHECK_LIMIT", ++checkLimit);

                AnalysisUtil.endTime(TAG+"开屏页权限检查");
            }
        } catch (Exception e) {
            e.printStackTrace();
            goToMainActivity();
        }

    }

    /**
     * Upper bound on the splash: loadAd posts it after OPEN_MAX_LOAD_TIME, and the ad's onFinished
     * callback removes it.
     */
    public Runnable mainRunnable = new Runnable() {
        @Override
        public void run() {
            //闪屏最大等待时间
            LogUtils2.info(TAG, "跳转首页===》》" + (System.currentTimeMillis() - startTime));
            goToMainActivity();
        }
    };

    public Dialog mDialogFailed = null;


    private void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * A zero or negative delay posts nothing, so a non-positive configured timeout leaves the
     * splash without a forced jump.
     */
    private void postDelayed(Runnable runnable, long time) {
        if (time > 0) {
            mHandler.postDelayed(runnable, time);
        }
    }

    /**
     * Clearing canJump here means a goToMainActivity call made while the screen is hidden (for
     * example, when an ad opens another screen) only sets canJump back to true. The jump then
     * happens on the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.debug(TAG, "xzbUpgrade->" + TAG + "->onPause(): ");
        LogUtils2.debug(TAG, TAG + "->onPause()->1->canJump->:" + canJump + ",hasToMain:" + hasToMain);
        canJump = false;
        LogUtils2.debug(TAG, TAG + "->onPause()->2->canJump->:" + canJump + ",hasToMain:" + hasToMain);
    }

    /**
     * If something already armed canJump while the screen was paused, this resume performs the
     * jump. Either way, canJump is true afterwards, so the next goToMainActivity call navigates
     * directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.debug(TAG, "xzbUpgrade->" + TAG + "->onResume(): ");
        LogUtils2.debug(TAG, TAG + "->onResume()->1->canJump->:" + canJump + ",hasToMain:" + hasToMain);
        if (canJump) {
            goToMainActivity();
        }
        canJump = true;
        LogUtils2.debug(TAG, TAG + "->onResume()->2->canJump->:" + canJump + ",hasToMain:" + hasToMain);
    }


    /**
     * When canJump is false, this call only arms the flag and returns. When it is true, hasToMain
     * ensures MainActivity is started once, with "type" and "pushData" extras, and the splash
     * finishes with a no-animation transition.
     */
    private void goToMainActivity() {
        if (canJump) {
            LogUtils2.error("dkk", "===================>>>>> goToMainActivity");
            if (hasToMain) {
                LogUtils2.debug(TAG, TAG + "->已经启动跳转了");
                return;
            } else {
                hasToMain = true;
            }
            LogUtils2.error(TAG, TAG + "->准备启动跳转到主页");

            try {
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", mType);
                bundle.putString("pushData", mMsgContent);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.enter_exit_anim_no, R.anim.enter_exit_anim_no);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LogUtils2.debug(TAG, TAG + "->goToMainActivity()->4->canJump->:" + canJump + ",hasToMain:" + hasToMain);
            canJump = true;
        }
        LogUtils2.info("dkk", "flashactivity 耗时时间：" + (System.currentTimeMillis() - startTime));

    }


    /**
     * 提取主题处理
     */
    private void initTheme() {
        // Makes the splash full screen with no title bar. On API 19 and later it also draws under
        // a translucent navigation bar, and layout is not limited to the window bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * The wallpaper result, of any result code, disables NavUtil.sEnabled and proceeds home.
     * Cancelling the REQUEST_CODE screen repeats the permission check, which is still subject to
     * the daily and total limits.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WALLPAPER_REQUESTCODE) {
            NavUtil.sEnabled = false;
            goToMainActivity();
        }
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE) {
            checkPermissions();
        }
    }


    /**
     * Null-safe, because the protocol and failure dialogs may never have been created.
     */
    public void dimiss(Dialog mMessageDialog) {
        if (mMessageDialog != null) {
            mMessageDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        AnalysisUtil.startTime(TAG+"销毁闪屏页");
        LogUtils2.debug(TAG, "xzbUpgrade->" + TAG + "->onDestroy(): ");

        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        if (mFlashAdHelper != null) {
            mFlashAdHelper.cancelCountdown();
        }


        RegularPermissionHelper.getInstance().dismissDialog();

        // Drops pending messages and mainRunnable, so no database result or timeout can call
        // goToMainActivity after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        dimiss(mProtocolDialog);
        dimiss(mDialogFailed);

        if (flAdsLayout != null) {
            flAdsLayout.removeAllViews();
            flAdsLayout = null;
        }
        ivDefaultSplash = null;
        ActivityCollector.removeActivity(this);
        super.onDestroy();
        AnalysisUtil.endTime(TAG+"销毁闪屏页");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * HOME and BACK key-downs are consumed here, so neither is handed to the default key handling
     * while the splash is showing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MSG_LOAD_DATA_FINISH means the databases were already in place, so the ad decision runs
     * directly. After a copy finishes, the config request is marked database-ready. If its
     * new-user status is 1, the ad decision runs; otherwise the app goes home. Any unlisted
     * message also goes home.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_DATA_FINISH:
                loadAdOrToMain();
                break;

            case MSG_NEW_USER_WEATHER_DB_FINISH:
            case MSG_AREACODE_MAP_DB_FINISH:
                if (mConfigRequest != null) {
                    //表示数据库拷贝完成
                    mConfigRequest.setLoadDbFileComplete(true);

                    if (mConfigRequest.getNewUserConfigRequestStatus() == 1) {
                        loadAdOrToMain();
                    } else {
                        LogUtils2.debug(TAG, TAG + "->handleMsg()->数据库拷贝完成；尝试跳转到主页");
                        goToMainActivity();
                    }
                } else {
                    goToMainActivity();
                }
                break;

            default:
                goToMainActivity();
                break;
        }
    }


    /**
     * 接收后台推送的用户信息进行后续跳转处理
     */
    private void getPushData() {
        // Two sources. First, the "type" and "pushData" extras: if both are non-empty, they are
        // counted as a "jPush" click. Otherwise a JSON payload is read from the intent data URI or
        // the "JMessageExtra" extra. The payload has either a nested "m_content" object holding
        // "n_extras", or "n_extras" at the top level with "msg_id" and "rom_type". In the second
        // form the open is reported to JPush, and rom_type is mapped to a channel name by
        // getPushSdkName.
        LogUtils2.debug(TAG, "用户点击打开了通知");
        if (getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getString("type");
            mMsgContent = getIntent().getExtras().getString("pushData");
            if (!TextUtils.isEmpty(mType) && !TextUtils.isEmpty(mMsgContent)) {
                pushStatistic("jPush");
                return;
            }
        } else {
            // With no extras at all, an intent that brought an existing task to the front only
            // finishes this activity; onCreate keeps running after this call returns.
            launchBugFix();
        }

        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        LogUtils2.debug(TAG, TAG + "data:" + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(data);

            /**
             * 分别解析 魅族 和 其他数据
             */
            String pushSdkName;
            String mContentJson = json.optString("m_content");
            String extras;
            if (!TextUtils.isEmpty(mContentJson)) {
                JSONObject mContentObject = new JSONObject(mContentJson);
                extras = mContentObject.optString("n_extras");
                pushSdkName = "meizu";
            } else {
                extras = json.optString("n_extras");
                String msgId = json.optString("msg_id");
                byte romType = (byte) json.optInt("rom_type");
                JPushInterface.reportNotificationOpened(this, msgId, romType);
                pushSdkName = getPushSdkName(romType);
            }

            // "n_extras" holds a second JSON string. An empty or malformed value throws
            // JSONException, which is only logged, leaving mType and mMsgContent as they were.
            JSONObject extraObject = new JSONObject(extras);
            mMsgContent = extraObject.optString("msg_content");
            mType = extraObject.optString("type");

            pushStatistic(pushSdkName);
        } catch (JSONException e) {
            LogUtils2.error(TAG, "parse notification error");
        }
    }


    /**
     * 推送统计
     *
     * @param pushSDkType
     */
    private void pushStatistic(String pushSDkType) {
        // Records the click with the push channel name, once in each of the two statistics
        // libraries.
        PushStatisticUtil.pushClick(pushSDkType);
        NPStatisticHelper.pushClick("desk", pushSDkType, "");
    }

    /**
     * Maps the rom_type code to a channel label. optInt returns 0 when the key is missing, and 0
     * or any other unlisted code yields "jPush".
     */
    private String getPushSdkName(byte pushType) {
        String pushSdkName;
        switch (pushType) {
            case 2:
                pushSdkName = "huawei";
                break;
            case 8:
                pushSdkName = "fcm";
                break;
            case 1:
                pushSdkName = "xiaomi";
                break;
            case 4:
                pushSdkName = "oppo";
                break;
            case 3:
                pushSdkName = "meizu";
                break;
            case 5:
                pushSdkName = "vivo";
                break;
            default:
                pushSdkName = "jPush";
                break;
        }
        return pushSdkName;
    }

    /**
     * 从后台带到前台时直接结束当前页
     */
    public void launchBugFix() {
        // Ends the splash when the launching intent only brought an existing task to the front.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                      协议弹框
    ///////////////////////////////////////////////////////////////////////////
    public CommonDialog mProtocolDialog = null;

    /**
     * Declining the protocol closes the splash. Accepting it stores today's date and bumps the
     * permission-check count (so checkPermissions counts the dialog's own request), marks the
     * protocol accepted, initializes the application modules, and starts the config requests. The
     * permission callbacks report phone and storage grants and then continue into
     * judgeLoadAppData.
     */
    private void userProtocolDialog() {
        RegularPermissionHelper.getInstance().showSignInProtocolDialog(this, new DetainListener() {

            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onAgree() {

                PreferenceStore.getInstance().putString("PERMISSION_CHECK_TIME", DateUtils.getCurrentDate());
                int checkLimit = PreferenceStore.getInstance().getInt("PERMISSION_CHECK_LIMIT", 0);
                PreferenceStore.getInstance().putInt("PERMISSION_CHECK_LIMIT", ++checkLimit);
                PreferenceStore.getInstance().putBoolean("user_click_protocol",true);

                PrivacyAgreementHelper.onAgreed();

                AnalysisUtil.startTime(TAG+"开屏页同意隐私协议弹框 - 初始化所有模块");
                ApplicationHelper.getInstance().onCreate(MainApp.sApplication);
                AnalysisUtil.endTime(TAG+"开屏页同意隐私协议弹框 - 初始化所有模块");

                AnalysisUtil.startTime(TAG+"开屏页同意隐私协议弹框 - IMEI激活上报");
                AnalysisUtil.endTime(TAG+"开屏页同意隐私协议弹框 - IMEI激活上报");


                requestConfigInfo();

            }

            @Override
            public void onPermissionFailure(List<String> deniedPermissions) {
                Log.w(TAG, "onPermissionFailure = " + deniedPermissions.toString());
                // A list of two is read as both phone and storage denied; otherwise
                // READ_PHONE_STATE decides which one of the two is reported as denied.
                if (deniedPermissions.size() == 2) {
                    NPStatistic.grand("phone", "0");
                    NPStatistic.grand("storage", "0");
                } else if (deniedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                    NPStatistic.grand("phone", "0");
                    NPStatistic.grand("storage", "1");
                } else {
                    NPStatistic.grand("phone", "1");
                    NPStatistic.grand("storage", "0");
                }
                judgeLoadAppData();
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                if (deniedPermissions.size() == 2) {
                    NPStatistic.grand("phone", "0");
                    NPStatistic.grand("storage", "0");
                } else if (deniedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                    NPStatistic.grand("phone", "0");
                    NPStatistic.grand("storage", "1");
                } else {
                    NPStatistic.grand("phone", "1");
                    NPStatistic.grand("storage", "0");
                }
                judgeLoadAppData();
            }

            @Override
            public void onPermissionSuccess() {
                /** 权限授予成功*/
                Log.w(TAG, "onPermissionSuccess");
                NPStatistic.grand("phone", "1");
                NPStatistic.grand("storage", "1");
                judgeLoadAppData();
            }
        });
    }

    /**
     * 判断加载是否加载天气数据库
     * 如果不是第一次启动或已经检测数据库存在不重复加载
     */
    private void judgeLoadAppData() {
        //检测表示是否装载数据库完成的标示
        boolean isFirst = PreferenceStore.getInstance().getBoolean("frist", false);
        // The "frist" flag (false by default) picks the path. When it is not set, weatherCity.db
        // is copied, and the area-code flag is written right away, without waiting for that copy.
        // When it is set, AreaCodeMaps.db is copied unless already marked done, in which case the
        // ad decision is queued at once.
        if (isFirst) {
            boolean AreaCodeMapsDateBaseCopy = PreferenceStore.getInstance().getBoolean("AreaCodeMapsDateBaseCopy", false);
            if (AreaCodeMapsDateBaseCopy) {
                mHandler.sendEmptyMessage(MSG_LOAD_DATA_FINISH);
            } else {
                //启动子线程拷贝数据库
                readyExternalDb("AreaCodeMaps.db", MSG_AREACODE_MAP_DB_FINISH);
            }
        } else {
            readyExternalDb("weatherCity.db", FlashActivity.MSG_NEW_USER_WEATHER_DB_FINISH);
            PreferenceStore.getInstance().putBoolean("AreaCodeMapsDateBaseCopy", true);
        }
    }

    /**
     * Copies the named database on ThreadExecutor, then sends the given message key, which
     * handleMsg receives. A copy failure goes to goToMainActivity instead, so the splash does not
     * stay open waiting for the copy.
     */
    private void readyExternalDb(@NonNull String db_name, int key) {
        ThreadExecutor.execute(() -> {
            try {
                DbCopyUtils.copyDatabase(MainApp.getContext(), db_name);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(key);
                } else {
                    goToMainActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
                goToMainActivity();
            }
        });
    }


    public ConfigRequestListener mNewRequestListener = new ConfigRequestListener() {

        @Override
        public void onConfigSuccess() {

        }

        @Override
        public void onConfigFailed(int status) {

        }
    };


    ///////////////////////////////////////////////////////////////////////////
    //                      开屏AD
    ///////////////////////////////////////////////////////////////////////////

    private void loadAdOrToMain() {
        // Runs at most once per instance, whether it is triggered by a database message or by the
        // special-config onLoadAd callback; the first caller wins. No network, or the config's
        // examine switch being on, skips the ad and goes home.
        if (hasRequestAd) {
            return;
        }
        hasRequestAd = true;
        LogUtils2.error(TAG, TAG + "->loadAdOrToMain()->111:");

        boolean isNetOn = NetworkUtils.isNetworkAvailable(this);
        boolean isExamine = AppConfigHelper.isOpenExamine();
        LogUtils2.error(TAG, "==>exa 过审开关: " + isExamine + " 屏蔽广告");

        if (!isNetOn || isExamine) {
            goToMainActivity();
        } else {
            loadAd();
        }
    }


    /**
     * Arms the maximum-wait timer before requesting the ad, and creates the ad helper lazily from
     * the bound views. The callback's onFinished only cancels that timer; moving home relies on
     * onSkipped or on mainRunnable.
     */
    private void loadAd() {
        //闪屏最大等待时间 用于广告展示界面控制
        postDelayed(mainRunnable, OPEN_MAX_LOAD_TIME);
        if (mFlashAdHelper == null) {
            mFlashAdHelper = new SplashAdHelper(splashContainer, mSloganFlyt, flAdsLayout, tvSkipView);
        }

        mFlashAdHelper.showSplashAd(this, "zuidian_start_cold", "zuidian_start_cold_2",
                new SplashAdHelper.SplashAdCallback() {
                    @Override
                    public void onFinished() {
                        //取消最大等待计时
                        removeCallbacks(mainRunnable);
                    }

                    @Override
                    public void onSkipped() {
                        goToMainActivity();
                    }
                });
    }

    public long startTime = 0;

    public boolean firstPhoneState = true;
    public boolean firstLocationState = true;
    public boolean firstSdState = true;

    public PermissionHelper2.PermissionCallback mPermissionListener = new PermissionHelper2.PermissionCallback() {
        @Override
        public void onRequestComplete(boolean firstGranted, boolean secondGranted) {
            // Both completion callbacks continue into the database step, whatever was granted.
            judgeLoadAppData();
        }

        @Override
        public void onPermissionSuccess() {
            judgeLoadAppData();
        }

        @Override
        public void onPhoneStateResult(boolean isSuccess) {
            //请求到权限数据
            LogUtils2.error("dkk", "readPhoneState 权限授予");

            if (isSuccess) {
                if (firstPhoneState) {
                    firstPhoneState = false;
                }

                NPStatistic.grand("phone", "1");


            } else {
                NPStatistic.grand("phone", "0");
            }
        }

        @Override
        public void onPhoneStateRationale(String refusePermissionName) {

        }

        @Override
        public void onStorageResult(boolean isAllPermissionGet) {
            if (isAllPermissionGet) {
                if (firstSdState) {
                    firstSdState = false;
                }
                NPStatistic.grand("storage", "1");
            } else {
                NPStatistic.grand("storage", "0");
            }
        }

        @Override
        public void onStorageRationale(String refusePermissionName) {

        }

        @Override
        public void onLocationResult(boolean isSuccess) {
            if (isSuccess) {
                if (firstLocationState) {
                    firstLocationState = false;
                }
                // Stores false after a location grant, true after a rationale, and false after a
                // never-ask-again denial.
                PreferenceStore.getInstance().putBoolean("app_location_permission_status", false);
            }
        }


        @Override
        public void onLocationRationale(String refusePermissionName) {
            PreferenceStore.getInstance().putBoolean("app_location_permission_status", true);
        }

        @Override
        public void onPermissionRequestError(String reason) {

        }

        @Override
        public void onPermissionNeverAskAgain(String refusePermissionName) {
            PreferenceStore.getInstance().putBoolean("app_location_permission_status", false);
        }

        @Override
        public void onPermissionDenied() {
            // Passes the callback object itself, not the activity, because this is the anonymous
            // class's this.
            PermissionDeniedHandler.handle(this);
        }

        @Override
        public void onPermissionRationale(String refusePermissionName) {

        }

    };

    /**
     * Registers the special-config listener before that request starts. It then requests the main
     * config and, after it, the wallpaper data.
     */
    private void requestConfigInfo() {
        if (mConfigRequest == null) {
            return;
        }
        requestSpecialConfig();

        mConfigRequest.requestConfigData(this, true);

        //先请求配置接口 再请求壁纸接口
        mConfigRequest.requestWallpaperData(this);
    }

    /**
     * 特殊请求：请求天气的一些相关配置
     */
    private void requestSpecialConfig() {
        // Bridges the special-config outcome. onTryGoToMainActivity goes home only once the
        // database copy is done; otherwise the database message leads on later. onLoadAd enters
        // the once-only ad decision.
        mConfigRequest.setOnRequestSpecialConfigListener(new ConfigRequest.OnRequestSpecialConfigListener() {
            @Override
            public void onTryGoToMainActivity() {
                tryGoToMainActivity();
            }

            @Override
            public void onLoadAd() {
                loadAdOrToMain();
            }
        });
        mConfigRequest.requestSpecialConfig(this);
    }


    //尝试跳转到主页
    private void tryGoToMainActivity() {
        // Depends on handleMsg having marked the database copy complete. Before that, this call
        // does nothing.
        if (mConfigRequest.isLoadDbFileComplete()) {
            LogUtils2.debug(TAG, TAG + "->tryGoToMainActivity()->部分配置接口请求失败或超时，且数据库拷贝完成；准备跳转到主页");
            goToMainActivity();
        }
    }


    /**
     * Hands out the same subject for the whole life of the activity, as the ActivityLifecycleable
     * contract expects.
     */
    @NonNull
    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

}
