/*
 * Shows a full-screen exit confirmation dialog with an ad inside it, and passes the user's confirm
 * or cancel choice to an ExitAdListener. The choice can come from the dialog's own buttons or from
 * the Midas SDK's continue/exit events. showExit2 decides whether to reuse the one cached AdInfo
 * or request a new one through NiuAdEngine. It makes that decision from the load time stored in
 * PreferenceStore under adCacheKey and the configured expiry. loadAd3 caches every successful ad
 * and renders it at once unless the request is a prefetch. renderAd empties the cache after it
 * places an ad, and showDialog prefetches the next ad whenever the container already holds one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.valrivel.assemadbase.impl.IUnitaryListener;
import com.valrivel.assemadproxy.MidasAdSdk;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 退出广告加载帮助类
 */
public class ExitAdHelper implements View.OnClickListener {
    public static final String TAG = "ExitAdHelper";

    public WeakReference<Context> contextRef = null;
    public Dialog dialog;
    public FrameLayout midasContainer = null;
    public RelativeLayout contentLayout = null;
    public FrameLayout adContainer = null;
    public TextView okButton = null;
    public TextView cancelButton = null;

    /**
     * Expiry of a cached ad, in seconds; the 1800 default is overwritten from AppConfigHelper on
     * each non-review showExit2 call.
     */
    public long adOverdueTime = 30 * 60;//单位 秒

    /**
     * Holds at most one ad, under adCacheKey; the same key string names the load timestamp in
     * PreferenceStore.
     */
    public ConcurrentHashMap<String, AdInfo> adCache = new ConcurrentHashMap<>();
    public String adCacheKey = "key_exit_ad_view";

    /**
     * The Activity is held only weakly, so loadAd3 stops silently once it is gone; the window is
     * stretched to MATCH_PARENT in both directions.
     */
    public ExitAdHelper(final Activity activity) {
        contextRef = new WeakReference<>(activity);
        dialog = new Dialog(activity, R.style.CommonDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.jk_dialog_exit, null);
        dialog.setContentView(view);
        okButton = view.findViewById(R.id.exit_activity_ok);
        cancelButton = view.findViewById(R.id.exit_activity_cancel);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //midas 广告
        midasContainer = view.findViewById(R.id.fl_midas_container);
        contentLayout = view.findViewById(R.id.exit_content_rlyt);
        adContainer = view.findViewById(R.id.exit_activity_adcontainer);

        // Back presses don't close the dialog; it closes only through a button, an ad click, or
        // Midas's continue-browsing event.
        dialog.setCancelable(false);

        //设置midas关闭弹窗事件
        MidasAdSdk.registerUnitaryListener(new IUnitaryListener() {
            @Override
            public void onContinueBrowsing() {
                dismissDialog();
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onConfirmExit() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface ExitAdListener {
        void onConfirm();

        void onCancel();
    }

    public ExitAdListener listener = null;

    private void clearAdCache() {
        if (adCache != null) {
            adCache.clear();
        }
    }

    /**
     * The dialog opens immediately, and the ad is rendered into it whenever adSuccess delivers
     * one, since this request is not a prefetch.
     */
    private void requestAndShow() {
        loadAd3(false);
        showDialog();
    }

    private void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        //如果有有广告
        if (adContainer != null && adContainer.getChildCount() > 0) {
            Log.w("dkk", "=================== \u9884\u52a0\u8f7d\u4e0b\u4e00\u4e2a\u5e7f\u544a");
            requestAd();
        }
    }

    /**
     * 展示退出广告
     */
    public void showExit2() {
        LogUtils2.d(TAG, "ExitAdHelper->showExit()->");
        if (adCache == null) {
            requestAndShow();
        } else if (AppConfigHelper.isOpenExamine()) {
            //审核模式
            showDialog();
        } else {
            // Review mode and a non-positive expiry both show the dialog without requesting an ad
            // in this method.
            adOverdueTime = AppConfigHelper.getAdOverdueTime();
            LogUtils2.e("dkk","\u9000\u51fa\u5e7f\u544a\u6709\u6548\u65f6\u95f4: "+adOverdueTime);
            if (adOverdueTime <= 0) {
                showDialog();
            } else {
                LogUtils2.d(TAG, "ExitAdHelper->showExit()->111");
                // If getLong falls back to the supplied default, a missing timestamp gives a
                // difference near zero, and the branch below then finds the cache empty and
                // requests.
                long time = PreferenceStore.getInstance().getLong(adCacheKey, System.currentTimeMillis());
                long currentTime = System.currentTimeMillis();
                long diffTime = currentTime - time;
                // Example: with an expiry of 1800 s the limit is 1,800,000 ms, so an ad stored 40
                // minutes ago (2,400,000 ms) is dropped and a new one is requested.
                if (diffTime >= adOverdueTime * 1000) {
                    Log.w("dkk", "====================== 1 diff time = " + diffTime);
                    adCache.clear();
                    requestAndShow();
                } else {
                    AdInfo adView = adCache.get(adCacheKey);
                    if (adView == null) {
                        Log.w("dkk", "====================== 1 adView = null");
                        //请求广告
                        requestAndShow();
                    } else {
                        // The cached ad is still fresh, so it is rendered now; renderAd then
                        // empties the cache, which makes each cached ad usable only once.
                        showPreAd2(adView);
                    }
                }
            }
        }

    }


    private void showPreAd2(AdInfo adView) {
        LogUtils2.d(TAG, "ExitAdHelper->showPreAd()->111");
        renderAd(adView);
        showDialog();
    }

    public void requestAd() {
        loadAd3(true);
    }

    /**
     * 加载自渲染广告
     */
    private void loadAd3(final boolean advanceRequest) {
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        LogUtils2.d(TAG, "ExitAdHelper->initExitAd()->\u8bf7\u6c42\u5e7f\u544a");
        // advanceRequest true (from requestAd) only caches the result; false also renders it into
        // the dialog.
        NiuAdEngine.getAdsManger().loadAd((Activity) context, "zuidian_appback", new AdListener() {

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errMsg) {
                LogUtils2.d(TAG, "ExitAdHelper->initExitAd()->adError()->errorCode:" + errorCode + " errorMsg:" + errMsg);
                LogUtils2.d(TAG, "ExitAdHelper->initExitAd()->\u8bf7\u6c42\u5931\u8d25\uff1a" + errorCode + " errorMsg = " + errMsg);
            }

            @Override
            public void adSuccess(AdInfo adInfo) {

                if (adInfo != null && adContainer != null) {
                    LogUtils2.d(TAG, "ExitAdHelper->initExitAd()->\u8bf7\u6c42\u6210\u529f");

                    View adView = adInfo.getAdView();
                    if (adView != null) {//容错
                        //广告数据获取成功时，记录时间，后续需要判断时间差，决定是否需要重新加载
                        storeAd(adInfo);
                        // Every success, prefetches included, resets the timestamp, so expiry
                        // counts from the latest load.
                        PreferenceStore.getInstance().putLong(adCacheKey, System.currentTimeMillis());

                        if (!advanceRequest) {
                            renderAd(adInfo);
                        }
                    }

                }
            }

            @Override
            public void adExposed(AdInfo adInfo) {
                Log.w("dkk", "======================>>>>> \u5e7f\u544a\u66dd\u5149");
            }

            @Override
            public void adClose(AdInfo adInfo) {
            }

            @Override
            public void adClicked(AdInfo adInfo) {
                // Clicking the ad closes the dialog without calling the listener.
                dismissDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons first notify the listener and then close the dialog; a click on any other
        // view only closes it.
        if (id == okButton.getId()) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (id == cancelButton.getId()) {
            if (listener != null) {
                listener.onCancel();
            }

        }
        //点击按钮关闭弹窗
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void storeAd(AdInfo adView) {
        if (adCache != null) {
            adCache.put(adCacheKey, adView);
        }
    }

    private void renderAd(AdInfo adView) {
        LogUtils2.d(TAG, "ExitAdHelper->renderingAd()");
        //检查视图是否有效 ？
        if (adView == null) {
            return;
        }
        View adView1 = adView.getAdView();
        if (adView1 == null) {
            return;
        }

        //使用midas数据源
        if (TextUtils.equals(adView.getAdSource(), "midas")) {
            LogUtils2.d(TAG, "ExitAdHelper->renderingAd()->\u5c55\u793amidas\u9000\u51fa\u5e7f\u544a");
            // A Midas ad takes the whole dialog, so the standard content layout with its buttons
            // is hidden.
            contentLayout.setVisibility(View.GONE);
            midasContainer.removeAllViews();
            midasContainer.addView(adView1);
            midasContainer.setVisibility(View.VISIBLE);
            // Clearing here means showExit2 requests a new ad next time instead of showing this
            // one again.
            clearAdCache();
        } else {
            //其他数据源/自渲染，固定使用联盟的退出布局
            LogUtils2.d(TAG, "ExitAdHelper->renderingAd()->\u5c55\u793a\u8054\u76df\u81ea\u6e32\u67d3\u9000\u51fa\u5e7f\u544a");
            // For any other ad source, the content layout with the dialog's buttons stays visible,
            // and the close buttons inside the ad view are hidden where those ids exist.
            midasContainer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            //隐藏广告视图自带的关闭按钮
            ImageView topCloseBtn = adView1.findViewById(com.mob.adsdk.R.id.iv_close);
            ImageView bottomCloseBtn = adView1.findViewById(R.id.iv_close_bottom);
            if (topCloseBtn != null) {
                topCloseBtn.setVisibility(View.GONE);
            }
            if (bottomCloseBtn != null) {
                bottomCloseBtn.setVisibility(View.GONE);
            }
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
                // Clears the previous ad first so that only the new view is shown in the
                // container.
                adContainer.removeAllViews();
                adContainer.addView(adView1);
            }
            clearAdCache();
        }

    }

    /**
     * 销毁弹窗
     */
    public void dismissDialog() {
        // Also called from the Midas continue event and the ad-click callback; it has no effect if
        // the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListener(ExitAdListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }
}
