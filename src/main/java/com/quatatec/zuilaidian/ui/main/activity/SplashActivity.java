/*
 * Launch screen that first requests contacts, phone and storage permissions, then asks the
 * presenter for the dictionary whatever the permission outcome. Either dictionary callback leads
 * into proceedAfterDelay. That method holds the screen for at least MIN_SPLASH_MS from startTime.
 * On the first launch it then waits for the agreement checkbox to be ticked; on later launches it
 * loads a splash ad, or goes on directly, depending on the isShowAD result. The three ad SDK
 * callbacks and a handler timeout share the adResponded flag, so the first of them to arrive
 * decides the outcome. goToMain hides the agreement views, navigates to the main route, marks the
 * app as launched and finishes.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.MainThread;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.common.scheme.SchemeHandler;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.contract.DictionaryView;
import com.quatatec.zuilaidian.ui.main.presenter.ActivityPresenter;
import com.quatatec.zuilaidian.utils.ClickHelper;
import com.quatatec.zuilaidian.utils.EventStatistics;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;
import com.quatatec.zuilaidian.utils.WeakHandler;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity<ActivityPresenter> implements DictionaryView, WeakHandler.MessageHandler {
    private static final String TAG = "SplashActivity";
    
    /**
     * Minimum time, measured from startTime, before the screen may leave. proceedAfterDelay
     * schedules a timer for whatever part of it remains.
     */
    private static final int MIN_SPLASH_MS = 1000;
    /**
     * Used twice: as the delay of the handler guard message and as the timeout argument passed to
     * loadSplashAd.
     */
    private static final int AD_TIMEOUT_MS = 2000;
    private static final int MSG_AD_TIMEOUT = 1;
    
    // 广告请求是否已返回
    private boolean adResponded = false;
    
    FrameLayout splashContainer;
    CheckBox statusCheckBox;
    LinearLayout checkLayout;
    TextView argumentTv;
    private TTAdNative adNative;
    /**
     * Delivers delayed messages to handleMsg; its only message here is the ad timeout guard.
     */
    private final WeakHandler handler = new WeakHandler(this);
    private long startTime;
    private Disposable timerDisposable;
    /**
     * Set when the screen stops with the box ticked. The next onResume then jumps to main,
     * covering a return from an agreement page opened through a link.
     */
    private boolean agreedOnStop;

    /**
     * isFirstLaunch selects the agreement path both here and in proceedAfterDelay; goToMain calls
     * markLaunched, so every later start takes the ad path.
     */
    @Inject
    CallSettings userSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initView() {
        argumentTv = findViewById(R.id.argument_tv);
        statusCheckBox = findViewById(R.id.status_cb);
        checkLayout = findViewById(R.id.check_ly);
        splashContainer = findViewById(R.id.splash_container);

        // Ensure this activity is a root task
        try {
            // A non-root instance finishes immediately and returns early. Permissions are then
            // never requested and no dictionary request is made.
            if (!this.isTaskRoot()) {
                finish();
                return;
            }
        } catch (Exception ignored) {}
        StatusBarUtils.setStatusBar(this, true, false);
        if (userSettings.isFirstLaunch()) {
            statusCheckBox.setVisibility(View.VISIBLE);
            argumentTv.setVisibility(View.VISIBLE);
            // The agreement line is built by appending, in order: grey text, a clickable service
            // link, grey text, a clickable privacy link, grey text.
            SpannableString spannableString = new SpannableString("我同意");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF393E5B")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            argumentTv.append(spannableString);
            {
                ClickHelper.appendClickSpan(argumentTv, "服务协议", Color.parseColor("#A70053"), new ClickHelper.SpanClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With the box ticked the link opens after a 1000 ms delay; unticked it
                        // opens at once. The privacy link uses the same rule in
                        // showPrivacyAgreement.
                        if (statusCheckBox.isChecked()) {
                            new Handler().postDelayed(() -> {
                                SchemeHandler.open(view.getContext(), "https://h5.callshow.example/contract/sever_xieyi");
                            }, 1000);
                        } else {
                            SchemeHandler.open(view.getContext(), "https://h5.callshow.example/contract/sever_xieyi");
                        }
                    }
                });
            }
            SpannableString spannableString2 = new SpannableString("和");
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF393E5B")), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            argumentTv.append(spannableString2);
            ClickHelper.appendClickSpan(argumentTv, "隐私协议", Color.parseColor("#A70053"), view -> showPrivacyAgreement(view));
            SpannableString spannableString3 = new SpannableString("并进入最来电");
            spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FF393E5B")), 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            argumentTv.append(spannableString3);
            // Without LinkMovementMethod the click spans appended by ClickHelper would not receive
            // taps.
            argumentTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            statusCheckBox.setVisibility(View.GONE);
            argumentTv.setVisibility(View.GONE);
        }
        // The whole row toggles the checkbox and reruns proceedAfterDelay. Ticking after the
        // minimum time has passed therefore goes to main immediately on a first launch.
        checkLayout.setOnClickListener(view -> toggleAgreement(view));

        // Recorded before the permission request, so the time spent in permission dialogs counts
        // toward MIN_SPLASH_MS.
        startTime = System.currentTimeMillis();

        // Granted and denied both request the dictionary, so refusing permissions never blocks
        // startup.
        PermissionUtils.permission("android.permission-group.CONTACTS", "android.permission-group.PHONE", "android.permission-group.STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        mPresenter.requestDictionary();
                    }

                    @Override
                    public void onDenied() {
                        mPresenter.requestDictionary();
                    }
                }).request();
    }

    private void showPrivacyAgreement(View view) {
        if (statusCheckBox.isChecked()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SchemeHandler.open(view.getContext(), "https://h5.callshow.example/contract/privacy_xieyi");
                }
            }, 1000);
        } else {
            SchemeHandler.open(view.getContext(), "https://h5.callshow.example/contract/privacy_xieyi");
        }
    }

    private void toggleAgreement(View view) {
        boolean wasChecked = statusCheckBox.isChecked();
        statusCheckBox.setChecked(!wasChecked);
        proceedAfterDelay();
    }

    /**
     * Example: the dictionary arrives 400 ms after startTime, so a 600 ms timer fires
     * proceedIfAgreed or showAdOrProceed; at 1500 ms the branch runs at once. Any earlier timer is
     * disposed first, so at most one is pending.
     */
    private void proceedAfterDelay() {
        if (userSettings.isFirstLaunch()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed >= MIN_SPLASH_MS) { // 直接进入，不走广告
                if (statusCheckBox.isChecked()) {
                    goToMain();
                }
            } else {
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                timerDisposable = Observable.timer(MIN_SPLASH_MS - elapsed, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> proceedIfAgreed(tick));
            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed >= MIN_SPLASH_MS) {
                // The immediate branch loads the ad without the isShowAD check that
                // showAdOrProceed performs. The guard message is queued before the request so a
                // silent SDK still ends in goToMain.
                adNative = TTAdSdk.getAdManager().createAdNative(this);
                handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT_MS);
                loadSplashAd();
            } else {
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                timerDisposable = Observable.timer(MIN_SPLASH_MS - elapsed, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> showAdOrProceed(tick));
            }
        }
    }

    private void proceedIfAgreed(Long tick) throws Exception {
        if (statusCheckBox.isChecked()) {
            goToMain();
        }
    }

    private void showAdOrProceed(Long tick) throws Exception {
        // When the "isShowAD" lookup yields true, the same guard-plus-load sequence runs;
        // otherwise the screen goes straight to main.
        Boolean isShowAD = com.b.a.h.b("isShowAD", false);
        if (isShowAD) {
            adNative = TTAdSdk.getAdManager().createAdNative(this);
            handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT_MS);
            loadSplashAd();
        } else {
            goToMain();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // agreedOnStop is false on the first resume, so this fires only after a stop with the box
        // ticked. Clearing handler messages stops the ad guard from calling goToMain a second
        // time.
        if (statusCheckBox.isChecked() && agreedOnStop) {
            handler.removeCallbacksAndMessages(null);
            goToMain();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (statusCheckBox.isChecked()) {
            agreedOnStop = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the timer and clearing handler messages stops proceedIfAgreed, showAdOrProceed
        // or handleMsg from running against a destroyed activity.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDictionaryLoaded(DictionaryBean dictionaryBean) {
        // The dictionary is saved before proceeding; on failure nothing is saved, but startup
        // continues the same way.
        AppDictionaryData.save(dictionaryBean);
        proceedAfterDelay();
    }

    @Override
    public void onDictionaryFailed() {

        proceedAfterDelay();

    }

    @Override
    public void showNetError() {

    }

    /**
     * Requests a splash ad sized to the full screen. Each listener callback returns early once
     * adResponded is set, so only the first response among error, timeout, load and the handler
     * guard navigates.
     */
    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(StatusBarUtils.getScreenWidth(), StatusBarUtils.getScreenHeight())
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, message);
                if (adResponded) {
                    return;
                }
                adResponded = true;  // 标记广告请求已返回（错误）
                goToMain();
            }
            
            @Override
            @MainThread
            public void onTimeout() {
                if (adResponded) {
                    return;
                }
                adResponded = true;  // 标记广告请求已返回（超时）
                goToMain();
            }
            
            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (adResponded) {
                    return;
                }
                adResponded = true;  // 标记广告请求已返回（成功）
                // A loaded ad cancels the handler guard, so the ad can stay on screen past
                // AD_TIMEOUT_MS until it is skipped or its time runs out.
                handler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    goToMain();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The container is cleared first so only this ad's view is shown.
                splashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                splashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d(TAG, "onAdClicked");
                        // Click and show events are both reported with the slot's user ID and an
                        // empty last argument.
                        EventStatistics.onAdEvent("ad_click", "1", adSlot.getUserID(),"");

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d(TAG, "onAdShow");
                        EventStatistics.onAdEvent("ad_show", "1", adSlot.getUserID(),"");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        // Skipping and the ad's own countdown ending both leave through goToMain.
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMain();

                    }
                });

            }
        }, AD_TIMEOUT_MS);
    }

    @Override
    public void handleMsg(Message msg) {
        // Acts only if no SDK callback has answered yet, then sets the flag so a late SDK callback
        // is ignored.
        if (msg.what == MSG_AD_TIMEOUT && !adResponded) {
            adResponded = true;
            goToMain();
        }
    }

    /**
     * Hides the agreement views, opens the main route, then marks the app as launched before
     * finishing, so the next cold start skips the agreement.
     */
    private void goToMain() {
        statusCheckBox.setVisibility(View.GONE);
        argumentTv.setVisibility(View.GONE);
        navigateTo("/main/MainActivity");
        userSettings.markLaunched();
        finish();
    }
}
