/*
 * Hot-start splash screen. onCreate makes the window fullscreen, flags a hot start in preferences,
 * reads the ad timeout, binds views, requests a server splash image, and sends a message that
 * loads a splash ad when there is network or otherwise goes to the main screen. Every route to
 * MainActivity passes through goToMainActivity, which uses two flags. canJump is raised on resume
 * and dropped on pause, so a jump requested while paused waits for the next resume; hasToMain
 * makes the launch happen at most once. A delayed runnable forces the jump after the timeout
 * unless the ad reports it has finished, and skipping the ad jumps at once.
 */
package com.pelvivel.jk.weather.modules.flash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.agile.frame.integration.lifecycle.ActivityLifecycleable;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.ApplicationHelper;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.activity.BaseBusinessActivity;
import com.pelvivel.jk.weather.config.ConfigRequest;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.home.entitys.SplashImageResponseEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.config.InitBaseConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import unnamed.PreferenceStore;
import unnamed.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.LogUtils2;
import unnamed.NetworkUtils;
import unnamed.SplashAdHelper;
import unnamed.SplashImageCallback;
import unnamed.WeakHandler;

@Route(path = "/app/FlashHotActivity")
public class FlashHotActivity extends BaseBusinessActivity implements WeakHandler.MessageHandler, ActivityLifecycleable {
    public static final String TAG = "FlashHotActivity";
    public static final int AD_TIME_OUT = 3000;
    /**
     * Formatted with a single integer, so 2 produces "跳过 2".
     */
    public static final String SKIP_TEXT = "跳过 %d";
    public static final int MSG_LOAD_DATA_FINISH = 0x01;
    /**
     * Static, so the value read in onCreate from the ad configuration stays in place for later
     * instances until it is read again.
     */
    public static long OPEN_MAX_LOAD_TIME = 15000;//超时跳转时间
    public int mTime = 5000;
    /**
     * Built with this activity as its message handler; onCreate sends MSG_LOAD_DATA_FINISH through
     * it, and onDestroy clears every pending message and runnable on it.
     */
    public final WeakHandler mHandler = new WeakHandler(this);
    /**
     * Set once the launch of MainActivity begins and never reset, which blocks any further launch.
     */
    public boolean hasToMain = false;
    /**
     * True while the activity is resumed; goToMainActivity also sets it when called during a
     * pause, to mark a pending jump.
     */
    public boolean canJump = false;
    public SplashAdHelper mFlashAdHelper;
    public AdInfo mInfo;
    public int defalutTime = 3;
    public boolean skipClicked = false;

    @BindView(R.id.fl_ads_layout)
    public FrameLayout flAdsLayout;
    @BindView(R.id.tv_skip_view)
    public TextView tvSkipView;
    @BindView(R.id.iv_default_splash)
    public ImageView ivDefaultSplash;
    @BindView(R.id.splash_container)
    public ConstraintLayout splashContainer;
    @BindView(R.id.fl_bottom_logo_layout)
    public FrameLayout flBottomLogoLayout;

    /**
     * Returned by provideLifecycleSubject; nothing in this class emits events into it.
     */
    public final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    public Disposable disposable;
    public ConfigRequest mConfigRequest;


    private void getSplashImageShow() {

        if (mConfigRequest == null) {
            mConfigRequest = new ConfigRequest();
        }

        mConfigRequest.getStartImage(this, new SplashImageCallback() {
            @Override
            public void onSuccess(SplashImageResponseEntity splashImageResponseEntity) {
                LogUtils2.debug("ttttt", "加载图片:" + splashImageResponseEntity);
                if (splashImageResponseEntity == null) {
                    return;
                }
                if (TextUtils.isEmpty(splashImageResponseEntity.getImageUrl())) {
                    return;
                }
                if (TextUtils.isEmpty(splashImageResponseEntity.getImageShowDeadline())) {
                    return;
                }
                if (!DateUtils.isInValidPeriod(splashImageResponseEntity.getImageShowDeadline())) {
                    return;
                }
                try {
                    Glide.with(FlashHotActivity.this).load(splashImageResponseEntity.getImageUrl())
                            .transition(new DrawableTransitionOptions().crossFade())
                            .apply(new RequestOptions().error(R.mipmap.splash_default_bg))
                            .into(ivDefaultSplash);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailed() {
            }
        });
    }


    /**
     * Timeout path: loadAd posts it with OPEN_MAX_LOAD_TIME, and the ad's finished callback
     * removes it.
     */
    public Runnable mainRunnable = new Runnable() {
        @Override
        public void run() {
            goToMainActivity();
        }
    };

    @Override
    public void handleMsg(Message msg) {
        LogUtils2.warn("dkk", "msg.what = " + msg.what);
        // Only MSG_LOAD_DATA_FINISH with network loads an ad; when offline, or for any other
        // message code, the app goes straight to the main screen.
        switch (msg.what) {
            case MSG_LOAD_DATA_FINISH:
                if (NetworkUtils.hasNetwork(FlashHotActivity.this)) {
                    loadAd();
                } else {
                    goToMainActivity();
                }
                break;
            default:
                goToMainActivity();
                break;
        }
    }

    private void goToMainActivity() {

        LogUtils2.info(TAG, "FlashHotActivity->goToMainActivity()->1->canJump->:" + canJump + ",hasToMain:" + hasToMain);
        //如果从加载页或者当前页跳转过，就不跳了
        if (canJump) {
            if (hasToMain) {
                LogUtils2.info(TAG, "FlashHotActivity->已经启动跳转了");
                LogUtils2.info(TAG, "FlashHotActivity->goToMainActivity()->3->canJump->:" + canJump + ",hasToMain:" + hasToMain);
                return;
            }
            LogUtils2.info(TAG, "FlashHotActivity->goToMainActivity()->2->canJump->:" + canJump + ",hasToMain:" + hasToMain);
            hasToMain = true;
            LogUtils2.warn(TAG, "FlashHotActivity->准备启动跳转到主页");
            try {
                // The incoming page key is forwarded unchanged (it may be null), and start_type
                // "hot" marks the launch for MainActivity.
                String pageKey = getIntent().getStringExtra("pageIntentKey");
                Intent intent = new Intent(FlashHotActivity.this, MainActivity.class);
                intent.putExtra("start_type", "hot");
                intent.putExtra("pageIntentKey", pageKey);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.enter_exit_anim_no, R.anim.enter_exit_anim_no);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils2.info(TAG, "FlashHotActivity->goToMainActivity()->4->canJump->:" + canJump + ",hasToMain:" + hasToMain);
            canJump = true;
        }
    }

    private void initTheme() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before content is set, which is why onCreate calls
        // initTheme before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTheme();
        setContentView(R.layout.activity_flash_hot);
        // Resets the ad-shown flag and marks this start as hot before any ad loads.
        PreferenceStore.getInstance().putBoolean("adshowevent", false);//做一次初始化
        PreferenceStore.getInstance().putBoolean("ishot", true);
        // Read before the load message is sent, because loadAd uses this value to schedule the
        // timeout.
        OPEN_MAX_LOAD_TIME = InitBaseConfig.openAdTimeOut("zuidian_start_hot");
        // Runs after setContentView so the annotated views exist; the splash image request and the
        // ad helper both need them.
        ButterKnife.bind(this);
        getSplashImageShow();
        MainApp.sBackgroudStatus = false;
        ApplicationHelper.getInstance().isHotStart = false;
        // Goes through the handler, so loadAd runs in a later message rather than inside onCreate.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA_FINISH);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses are consumed by returning true, so they do not leave the splash;
        // other keys keep their default handling.
        if (KeyEvent.KEYCODE_BACK != keyCode && KeyEvent.KEYCODE_HOME != keyCode) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.info(TAG, "FlashHotActivity->onResume()->1->canJump->:" + canJump + ",hasToMain:" + hasToMain);
        // Completes a jump that was requested while paused; on the first resume canJump is still
        // false, so only the flag is raised.
        if (canJump) {
            goToMainActivity();
        }
        canJump = true;
        LogUtils2.info(TAG, "FlashHotActivity->onResume()->2->canJump->:" + canJump + ",hasToMain:" + hasToMain);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.info(TAG, "FlashHotActivity->onPause()->1->canJump->:" + canJump + ",hasToMain:" + hasToMain);
        // Later jump requests only mark themselves pending until the next resume.
        canJump = false;
        LogUtils2.info(TAG, "FlashHotActivity->onPause()->2->canJump->:" + canJump + ",hasToMain:" + hasToMain);
    }

    @Override
    public void onDestroy() {
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        if (mFlashAdHelper != null) {
            mFlashAdHelper.cancelCountdown();
        }
        // Removing all callbacks stops mainRunnable from firing after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // <editor-fold defaultstate="collapsed" desc="设置启动页">


    private void loadDefaultSplashImage() {
        if (ivDefaultSplash == null) {
            return;
        }
        ivDefaultSplash.setImageResource(R.mipmap.splash_default_bg);
    }

    private void setSkipViewValue(Long time) {
        if (tvSkipView == null) {
            return;
        }
        int skipDownTime = 0;
        if (time >= 3300) {
            skipDownTime = 3;
        } else if (time >= 1600) {
            skipDownTime = 2;
        } else if (time > 100) {
            skipDownTime = 1;
        } else {
            skipDownTime = 0;
        }
        tvSkipView.setText(String.format(SKIP_TEXT, skipDownTime));
    }

    private void postDelayed(Runnable task, long delayMillis) {
        // A delay of zero or less is never posted, so a configured timeout of 0 disables the
        // forced jump.
        if (delayMillis > 0) {
            mHandler.postDelayed(task, delayMillis);
        }
    }

    private void removeCallbacks(Runnable task) {
        mHandler.removeCallbacks(task);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载广告">


    private void loadAd() {
        // Posted before the ad request, so the main screen still opens after the timeout if the
        // helper never calls back.
        postDelayed(mainRunnable, OPEN_MAX_LOAD_TIME);
        if (mFlashAdHelper == null) {
            // Created once and reused; onDestroy cancels its countdown.
            mFlashAdHelper = new SplashAdHelper(splashContainer, flBottomLogoLayout, flAdsLayout, tvSkipView);
        }
        mFlashAdHelper.showSplashAd(FlashHotActivity.this, "zuidian_start_hot", "zuidian_start_hot_2", new SplashAdHelper.SplashAdCallback() {
            @Override
            public void onSkipped() {
                goToMainActivity();
            }

            @Override
            public void onFinished() {
                // Only cancels the timeout and does not navigate, so leaving the screen then
                // relies on the skip callback.
                removeCallbacks(mainRunnable);
            }
        });
    }
    // </editor-fold>

    @NonNull
    @Override
    public Subject provideLifecycleSubject() {
        return mLifecycleSubject;
    }
}
