/*
 * Shows a splash-screen ad with a fallback. showSplashAd requests two ads, caches the second in
 * pendingAdInfo when it loads, and shows the first as soon as it loads. When the first ad closes
 * or fails, the cached second ad goes through the same showAd path, and the caller's
 * SplashAdCallback is copied into the callback field so the second ad's listener can report to it.
 * showAd places the ad view, then either starts an RxJava countdown that drives the skip label or
 * passes skipRunnable to MainApp.postDelay; both end in onSkipped unless a close, exposure or skip
 * click intervenes first.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvivel.jk.weather.app.MainApp;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.statistic.AdStatisticUtil;
import com.quatatec.statistic.BusinessStatisticUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 开屏广告 Helper：负责加载/展示广告、倒计时与跳过/完成回调。
 */
public class SplashAdHelper {


    public static final String TAG = "FlashAdHelper";
    public static final String SKIP_TEXT_FORMAT = "跳过 %d";
    /**
     * All four views come from the caller and may be null; every use checks for null, and a null
     * containerLayout makes showAd skip the ad entirely.
     */
    public final ConstraintLayout midasContainer;
    public final FrameLayout fullScreenContainer;
    public final FrameLayout containerLayout;
    public final TextView skipText;
    /**
     * Set by a skip click so that later timer ticks stop rewriting the label.
     */
    public boolean skipped = false;
    /**
     * Sets both the number of RxJava ticks, one per millisecond and so 5000 in all, and the value
     * given to postDelay for other ad sources.
     */
    public int countdownMillis = 5000; // 总倒计时
    /**
     * Used only for the first label text; after that the number is computed from the remaining
     * milliseconds.
     */
    public int skipSeconds = 3;        // 跳过按钮显示的秒数初始值
    /**
     * Assigned in onSubscribe; disposing it stops both the ticks and the onComplete skip.
     */
    public Disposable timerDisposable; // RxJava 计时器
    /**
     * Replaced on each showAd for sources without a countdown; the close, error and exposure
     * callbacks all pass it to MainApp.removeTask.
     */
    public Runnable skipRunnable;      // 延时跳过任务
    /**
     * Stays null until the second ad loads, so an earlier close or error of the first ad goes
     * straight to onSkipped.
     */
    public AdInfo pendingAdInfo;       // 缓存的第二个广告信息
    /**
     * Null until the first ad closes or fails while a second ad is cached; the notify helpers
     * check for null, so the second ad's listener reports nothing before then.
     */
    public SplashAdCallback callback;
    /**
     * Holds the view last placed by showAd; the first ad's adClose removes it from adContainer
     * before the second ad is shown.
     */
    public View mView;

    // 构造
    public SplashAdHelper(ConstraintLayout midasContainer,FrameLayout fullScreenContainer, FrameLayout containerLayout, TextView skipText) {
        this.midasContainer = midasContainer;
        this.fullScreenContainer = fullScreenContainer;
        this.containerLayout = containerLayout;
        this.skipText = skipText;
    }

    /**
     * 加载并展示开屏广告。
     */
    public void showSplashAd(Activity activity, String adId1, String adId2, SplashAdCallback splashAdCallback) {
        // The second request is started first so its cache can fill while the first ad is on
        // screen.
        loadSecondAd(activity, adId2);
        loadFirstAd(activity, adId1, splashAdCallback);
    }

    // 加载第一个广告，并在关闭/错误后展示缓存的第二个广告
    private void loadFirstAd(Activity activity, String adId1, SplashAdCallback splashAdCallback) {
        NiuAdEngine.getAdsManger().loadAd(activity, adId1, new AdListener() {
            /**
             * 广告点击
             */
            @Override
            public void adClicked(AdInfo adInfo) {
                LogUtils2.d(TAG, "第一个广告曝光  adClicked");
            }

            /**
             * 广告关闭
             */
            @Override
            public void adClose(AdInfo adInfo) {
                LogUtils2.d(TAG, "第一个广告  广告关闭");
                // Stop whichever end timer the first ad started, so it cannot send onSkipped while
                // the second ad takes over.
                MainApp.removeTask(skipRunnable);
                cancelCountdown();
                try {
                    // Detach the first ad's view so the second ad does not appear beside it;
                    // exceptions are only printed.
                    if (adContainer != null && mView != null)
                        adContainer.removeView(mView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pendingAdInfo != null) {
                    LogUtils2.e(TAG, "加载第二个广告");
                    // From here on the second ad's listener reports to this same caller.
                    callback = splashAdCallback;
                    showAd(pendingAdInfo, callback);
                } else {
                    LogUtils2.e(TAG, "第二个广告预加载失败，跳转首页");
                    notifySkipped(splashAdCallback);
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void adError(AdInfo adInfo, int errorCode, String message) {
                if (adInfo != null)
                    LogUtils2.e(TAG, "第一个广告  adError-----" + errorCode + "---" + message + "--" + adInfo.toString());
                // onFinished is sent before choosing between the second ad and onSkipped.
                notifyFinished(splashAdCallback);
                MainApp.removeTask(skipRunnable);
                if (pendingAdInfo != null) {
                    LogUtils2.e(TAG, "加载第二个广告");
                    callback = splashAdCallback;
                    // This calls the listener's own adSuccess, so the cached ad is displayed
                    // through showAd just like a freshly loaded first ad.
                    adSuccess(pendingAdInfo);
                } else {
                    LogUtils2.e(TAG, "第二个广告预加载失败，跳转首页");
                    notifySkipped(splashAdCallback);
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void adExposed(AdInfo adInfo) {
                LogUtils2.d(TAG, "第一个广告曝光 adExposed");
                // Exposure counts as finished and cancels the delayed skip; a running countdown
                // keeps going, and its onComplete still sends onSkipped.
                notifyFinished(splashAdCallback);
                MainApp.removeTask(skipRunnable);
            }

            /**
             * 广告加载成功
             */
            @Override
            public void adSuccess(AdInfo adInfo) {
                showAd(adInfo, splashAdCallback);
            }

            @Override
            public void adSkipped(AdInfo loaderInfo) {
                // The two remaining hooks defer to the interface's default methods.
                AdListener.super.adSkipped(loaderInfo);
            }

            @Override
            public void onADStatusChanged(AdInfo adInfo) {
                AdListener.super.onADStatusChanged(adInfo);
            }
        });
    }

    /**
     * Set by showAd to whichever container received the ad view; it stays null if no view was
     * added.
     */
    public ViewGroup adContainer;

    private void showAd(AdInfo adAsset, SplashAdCallback splashAdCallback) {
        // Sent before any checks, so it fires even for a null adAsset or a missing
        // containerLayout.
        if (splashAdCallback != null) {
            splashAdCallback.onFinished();
        }
        if (adAsset != null) {
            LogUtils2.d("GeekSdk", "**************************成功进入开屏页面adSuccess 冷启动---" + adAsset.getAdId());
            // A missing containerLayout ends the splash even for ads that would go into
            // midasContainer.
            if (containerLayout == null) {
                notifySkipped(splashAdCallback);
                return;
            }
            // Ads whose source matches this literal go into the ConstraintLayout container; all
            // others go into containerLayout.
            if ("midas".equals(adAsset.getAdSource())) {
                if (midasContainer != null) {
                    midasContainer.requestLayout();
                    midasContainer.addView(adAsset.getAdView());
                    adContainer = midasContainer;
                }
            } else {
                // The full-screen style hides fullScreenContainer, and any other style shows it.
                if ("open_full_screen".equals(adAsset.getAdStyle())) {
                    if (fullScreenContainer != null) {
                        fullScreenContainer.setVisibility(View.GONE);
                    }
                } else {
                    if (fullScreenContainer != null) {
                        fullScreenContainer.setVisibility(View.VISIBLE);
                    }
                }
                // Earlier ad views are cleared so that only this one remains.
                containerLayout.removeAllViews();
                View adView = adAsset.getAdView();
                if (adView != null) {
                    // Android refuses to add a View that already has a parent, so the view is
                    // detached from its old parent first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    containerLayout.addView(adAsset.getAdView());
                    adContainer = containerLayout;
                }
            }
            // Recorded even when no container took the view.
            mView = adAsset.getAdView();
            // For the two sources named here the RxJava countdown runs and drives the skip label;
            // every other source ends through skipRunnable instead.
            if (adAsset.getAdSource().equals("chuanshanjia") || adAsset.getAdSource().equals("ziyunying")) {
                startCountdown(adAsset, splashAdCallback);
            } else {
                skipRunnable = new Runnable() {
                    @Override
                    public void run() {
                        notifySkipped(splashAdCallback);
                    }
                };
                // postDelay receives countdownMillis (5000); the close, error and exposure
                // callbacks remove this same runnable.
                MainApp.postDelay(skipRunnable, countdownMillis);
            }
        } else {
            // With no ad to show, the splash ends at once.
            notifySkipped(splashAdCallback);
        }
    }

    // 加载第二个广告并缓存
    private void loadSecondAd(Activity activity, String adId2) {
        // Only adSuccess changes state here; close, error and exposure report through the callback
        // field and cancel whichever skipRunnable showAd last created.
        NiuAdEngine.getAdsManger().loadAd(activity, adId2, new AdListener() {
            /**
             * 广告点击
             */
            @Override
            public void adClicked(AdInfo adInfo) {
                LogUtils2.d(TAG, "第二个广告   adClicked");
            }

            /**
             * 广告关闭
             */
            @Override
            public void adClose(AdInfo adInfo) {
                LogUtils2.d(TAG, "第二个广告   adClose");
                MainApp.removeTask(skipRunnable);
                cancelCountdown();
                // Closing the second ad always ends the splash, because there is no further
                // fallback.
                notifySkipped(callback);
            }

            /**
             * 广告加载失败
             */
            @Override
            public void adError(AdInfo adInfo, int errorCode, String message) {
                if (adInfo != null)
                    LogUtils2.e(TAG, "第二个广告   adError -----" + errorCode + "---" + message + "--" + adInfo.toString());
                notifyFinished(callback);
                MainApp.removeTask(skipRunnable);
                // A second-ad error sends onFinished and then onSkipped, once the callback field
                // has been set.
                notifySkipped(callback);
            }

            /**
             * 广告曝光
             */
            @Override
            public void adExposed(AdInfo adInfo) {
                LogUtils2.d(TAG, "第二个广告   adExposed");
                notifyFinished(callback);
                MainApp.removeTask(skipRunnable);
            }

            /**
             * 广告加载成功
             */
            @Override
            public void adSuccess(AdInfo adInfo) {
                // Replaces any earlier cached ad; the first ad's listener reads this only when
                // that ad closes or fails.
                pendingAdInfo = adInfo;
                LogUtils2.d(TAG, "第二个广告缓存成功");
            }

            @Override
            public void adSkipped(AdInfo loaderInfo) {
                AdListener.super.adSkipped(loaderInfo);
            }

            @Override
            public void onADStatusChanged(AdInfo adInfo) {
                AdListener.super.onADStatusChanged(adInfo);
            }
        });
    }

    // 回调：广告流程结束（错误/曝光/展示时的阶段性完成）
    private void notifyFinished(SplashAdCallback splashAdCallback) {
        // A null callback turns each report into a no-op.
        if (splashAdCallback != null) {
            splashAdCallback.onFinished();
        }
    }

    /**
     * 跳过广告，跳转首页
     */
    private void notifySkipped(SplashAdCallback splashAdCallback) {
        if (splashAdCallback != null) {
            splashAdCallback.onSkipped();
        }
    }

    // 开屏广告流程回调
    public interface SplashAdCallback {
        /**
         * onFinished can arrive more than once for one ad, for example from showAd and again from
         * adExposed; onSkipped is sent when the splash should end.
         */
        void onFinished();

        void onSkipped();
    }

    // 仅更新“跳过 N”文本展示
    private void updateSkipText(Long aLong) {
        if (skipText != null) {
            // Remaining milliseconds map to shown seconds: 3300 or more shows 3, 1600 to 3299
            // shows 2, 101 to 1599 shows 1, and 100 or less shows 0. For example 4000 shows 3,
            // 2000 shows 2, 500 shows 1 and 80 shows 0.
            int sec = aLong >= 3300 ? 3 : aLong >= 1600 ? 2 : aLong > 100 ? 1 : 0;
            skipText.setText(String.format("跳过 %d", sec));
        }
    }

    /**
     * 取消倒计时。
     */
    public void cancelCountdown() {
        // Disposing a timer that is already disposed does nothing, so repeated calls from close
        // and skip paths have no further effect.
        if (timerDisposable != null) timerDisposable.dispose();
    }

    // 启动倒计时：更新文本并在结束时进入首页
    private void startCountdown(AdInfo adAsset, SplashAdCallback splashAdCallback) {
        // The label is set up only when it exists, but the timer below starts either way, so
        // onComplete still ends the splash.
        if (skipText != null) {
            if (adAsset != null) {
                ConfigSelfBean configSelfBean = adAsset.getConfigSelfBean();
                // For this source, clicks are reported through business statistics; all other
                // sources use ad statistics. Either bean is built once here and reused by the
                // click handler.
                if (TextUtils.equals(adAsset.getAdSource(), "ziyunying")) {
                    //统计
                    BusinessStatisticUtil.ParameterDataBean parameterDataBean = new BusinessStatisticUtil.ParameterDataBean(
                            "start_cold",
                            "",
                            configSelfBean.getUrl(),
                            configSelfBean.getId(),
                            configSelfBean.getTitle(),
                            "", "start_page", "");

                    //点击跳过
                    skipText.setOnClickListener(v -> {
                        LogUtils2.d(TAG, "FlashAdHelper开屏广告跳过2");
                        BusinessStatisticUtil.businessClose(parameterDataBean);
                        cancelCountdown();
                        notifySkipped(splashAdCallback);
                        // The timer is disposed here, so onComplete does not call notifySkipped
                        // again.
                        skipped = true;
                    });
                } else {
                    AdStatisticUtil.ParameterDataBean parameterDataBean = AdStatisticUtil.getParameterDataBean("start_page", "", "start_cold", "");
                    String[] strings = AdsUtils.getAdRequestResultAdInfo(adAsset);
                    // Title and type are filled only when the helper returns exactly two strings;
                    // otherwise the bean keeps what getParameterDataBean set.
                    if (strings != null && strings.length == 2) {
                        parameterDataBean.ad_title = strings[0];
                        parameterDataBean.ad_type = strings[1];
                    }

                    //点击跳过
                    skipText.setOnClickListener(v -> {
                        LogUtils2.d(TAG, "FlashAdHelper开屏广告跳过2");
                        AdStatisticUtil.adClose(parameterDataBean);
                        cancelCountdown();
                        notifySkipped(splashAdCallback);
                        skipped = true;
                    });
                }
            } else {
                //点击跳过
                skipText.setOnClickListener(v -> notifySkipped(splashAdCallback));
            }
            // The first tick reports 5000 ms remaining, which also maps to 3, so the label does
            // not jump from this initial text.
            skipText.setVisibility(View.VISIBLE);
            skipText.setText(String.format("跳过 %d", skipSeconds));
            skipText.setBackgroundResource(com.pelvivel.jk.weather.R.drawable.click_skip_background);
        }

        // RxJava 倒计时，每毫秒发射剩余时间
        Observable.interval(1, TimeUnit.MILLISECONDS)
                .take(countdownMillis)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // interval with take(countdownMillis) emits indices 0 to 4999, so the
                        // remaining values run from 5000 down to 1, and the last label shows 0.
                        return countdownMillis - aLong;
                    }
                })
                .compose(RxTransformerUtils.transformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that cancelCountdown and the skip click can stop the timer.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long mill) {
                        // After a skip click, ticks still in flight leave the label unchanged.
                        if (!skipped)
                            updateSkipText(mill);
                    }

                    // An error ends the stream without calling either callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtils2.d(TAG, "onComplete->");
                        // Reached only if all countdownMillis ticks run without the timer being
                        // disposed; for countdown sources this is the normal exit from the splash.
                        notifySkipped(splashAdCallback);
                    }
                });
    }
}
