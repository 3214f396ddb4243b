/*
 * Shows a native ad with an image on the left and text on the right, backed by either a Baidu
 * NativeResponse or a GDT NativeUnifiedADData carried inside an AdEntity. requestAd loads through
 * AdLoaderImpl. On success it destroys the previous GDT data, clears both ad references and calls
 * renderAd, which fills the views, wires the clicks and the type-specific binding, and reports
 * readiness. Two CountdownTimers drive the lifecycle. visibilityTimer ticks compare on-screen
 * visibility with isShown to record exposure or ask for a new ad, and refreshTimer calls
 * RequestAdListener.onRequest when it finishes. The AdContainer's window callbacks stop the timers
 * and destroy GDT data on detach or focus loss, and restart the visibility timer when focus
 * returns.
 */
package com.pelvivel.jk.weather.ad.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.modules.widget.radius.RadiusImageView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.utils.glide.ImageUtil;
import com.quatatec.statistic.AdStatisticUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdEntity;
import unnamed.AdLoadCallback;
import unnamed.AdLoader;
import unnamed.AdLoaderImpl;
import unnamed.ClickUtil;
import unnamed.CountdownTimer;
import unnamed.LogUtils2;
import unnamed.ViewStatusListener;

/**
 * 左边是一张图片，右边是文字的广告
 *
 */
public class LeftImageAdView extends CommAdView {

    /**
     * initAdParams overwrites this during construction and again on reload.
     */
    public String adSource = "Baidu";
    public AdLoader adLoader;
    /**
     * Set once in the constructor and used for ad loading, image loading and dimension lookup,
     * including after reload.
     */
    public final Context context;

    /** 使用回调监听器进行广告请求操作 */
    public RequestAdListener requestListener;

    /**
     * The view calls this to ask for a fresh ad in three cases: refreshTimer finishes, the view
     * comes back on screen after it was already exposed, or focus returns while the view is shown
     * and a refresh timer exists.
     */
    public interface RequestAdListener {
        /** 需要重新请求广告 */
        void onRequest();
    }

    /**
     * 增加广告统计字段变量
     * */
    public AdStatisticUtil.ParameterDataBean parameterData;

    /**广告实体类**/
    public AdEntity currentEntity;

    /**百度广告实体类**/
    public NativeResponse baiduAdResponse;
    /**
     * Non-null only while a GDT ad is bound. It is destroyed on detach, on focus loss, when the
     * view leaves the screen, and before a newly loaded ad replaces it.
     */
    public NativeUnifiedADData gdtAdData;
    /**
     * Created on the first GDT ad by adjustLayoutParams and passed to bindAdToView. A later Baidu
     * ad sets its height to 0 through collapseAdHeight.
     */
    public FrameLayout.LayoutParams adLayoutParams;
    /**
     * Its tick listener, attached in startVisibilityCheck, does the on-screen polling. Focus gain
     * and resumeTimers restart it.
     */
    public CountdownTimer visibilityTimer;
    /**
     * Finishing asks for a new ad. Exposure resets it, leaving the screen stops it, and
     * cancelTimers stops it along with visibilityTimer.
     */
    public CountdownTimer refreshTimer;

    /** 控件 */
    @BindView(R.id.view_ad_container)
    public AdContainer mAdContainer;
    @BindView(R.id.layout_ad_logo_container)
    public RelativeLayout mLayoutAdLogoContainer;
    //自渲染
    @BindView(R.id.rl_ad_item_root)
    public RelativeLayout rlAdItemRoot;
    @BindView(R.id.tv_ad_browse_count)
    public TextView tvAdBrowseCount;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    public TextView tvSubTitle;
    @BindView(R.id.iv_img)
    public RadiusImageView ivImg;
    @BindView(R.id.iv_ad_close)
    public ImageView ivAdClose;
    @BindView(R.id.tv_download)
    public TextView tvDownload;
    @BindView(R.id.comm_baidu_logo)
    public ImageView baiduLogo;
    @BindView(R.id.comm_ad_logo)
    public ImageView adLogo;
    @BindView(R.id.fl_native_ad_container)
    public NativeAdContainer nativeAdContainer;
    @BindView(R.id.ll_native_ad_layout)
    public LinearLayout llNativeAdLayout;

    /**
     * 广告是否显示在屏幕中
     */
    public boolean isShown = false;

    /**
     * Reset to false on each successful load. Once it is true, a later change from hidden to shown
     * asks for a new ad instead of recording another impression.
     */
    public boolean isExposed = false;//广告是否曝光


    public LeftImageAdView(Context context, String adId, String adSource, AdStatisticUtil.ParameterDataBean registerData) {
        super(context, adId);
        this.context = context;
        initAdParams(context, adId, adSource, registerData);
    }


    /**
     * Called on every render, so the handlers are set again each time.
     */
    private void setupClickListeners() {
        // 广告点击事件
        rlAdItemRoot.setOnClickListener(view -> {
            LogUtils2.d("adv", "adv->initListener(),点击广告");
            // A Baidu ad handles its own click through handleClick. A GDT ad reports clicks
            // through GdtAdEventListener.onADClicked, because llNativeAdLayout is registered as
            // its click view.
            if (baiduAdResponse != null) {
                LogUtils2.d("adv", "adv->initListener(),调用百度的广告跳转方法进行跳转");
                baiduAdResponse.handleClick(rlAdItemRoot);
            }
            notifyAdClicked();
        });

        // 关闭广告
        ivAdClose.setOnClickListener(view -> {
            // Rapid repeat taps are dropped. Closing only stops the timers and notifies the
            // listener; this method doesn't hide or remove any view.
            if (ClickUtil.isFastClick()) return;
            cancelTimers();
            notifyAdClosed();
        });

    }

    private void hideLogoContainer() {
        mLayoutAdLogoContainer.setVisibility(View.GONE);//广告头布局
    }

    /**
     * Used on the Baidu path so that layout params left from an earlier GDT ad take up no height.
     */
    private void collapseAdHeight() {
        if (adLayoutParams != null) {
            adLayoutParams.height = 0;
        }
    }

    public void cancelTimers() {
        if (visibilityTimer != null) {
            visibilityTimer.stop(); //取消定时
        }
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
    }

    public void showAdLogos() {
        mLayoutAdLogoContainer.setVisibility(View.VISIBLE); //广告头布局
        baiduLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Drops both references so that setAdEntityBySelf can set just the one that matches the new
     * entity's type.
     */
    public void clearAdData() {
        baiduAdResponse = null;
        gdtAdData = null;
    }

    //View是否显示在屏幕
    private boolean isVisibleOnScreen(View view) {
        Rect rect = new Rect();
        boolean visibleRect = view.getLocalVisibleRect(rect);
        return visibleRect;
    }

    /**
     * Replaces the container's listener each time requestAd runs.
     */
    public void setupContainerListener() {
        mAdContainer.setViewStatusListener(new ViewStatusListener() {

            @Override
            public void onAttachToWindow() {
            }

            @Override
            public void onDetachFromWindow() {
                cancelTimers();
                // On detach, the GDT data is destroyed but the reference is kept. requestAd
                // destroys it again before clearing it.
                if (getNativeUnifiedAd(LeftImageAdView.this) != null) {
                    getNativeUnifiedAd(LeftImageAdView.this).destroy();
                }
            }

            @Override
            public void onWindowVisibilityChanged(int visibility) {
            }

            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // When focus returns and the view is already shown with a refresh timer present, a
                // new ad is requested straight away. Only the visibility timer is restarted here,
                // not the refresh timer.
                if (hasFocus) {
                    if (isShown(LeftImageAdView.this) && getRefreshTimer(LeftImageAdView.this) != null && getRequestListener(LeftImageAdView.this) != null) {
                        getRequestListener(LeftImageAdView.this).onRequest();
                    }
                    if (getVisibilityTimer(LeftImageAdView.this) != null) {
                        getVisibilityTimer(LeftImageAdView.this).start();
                    }
                } else {
                    cancelTimers();
                    if (getNativeUnifiedAd(LeftImageAdView.this) != null) {
                        getNativeUnifiedAd(LeftImageAdView.this).destroy();
                    }
                }
            }
        });
    }

    /**
     * Starts the timer before replacing its listener. Each call installs a new listener over the
     * previous one.
     */
    public void startVisibilityCheck() {
        visibilityTimer.start();
        visibilityTimer.setTimerListener(new CountdownTimer.TimerListener() {

            @Override
            public void onTimeFinish() {
            }

            @Override
            public void onTimeTick(long millisUntilFinished) {
                boolean visibleOnScreen = isViewVisible(LeftImageAdView.this, mAdContainer);
                // Acts only when the stored isShown flag disagrees with what is on screen, so each
                // tick flips the flag at most once. Example: isShown is false and the view is
                // visible, so the flag becomes true. If the ad is not yet exposed, the Baidu
                // impression is recorded, exposure is reported, the ad is marked exposed and
                // refreshTimer is reset; otherwise a new ad is requested.
                if (isShown(LeftImageAdView.this) ^ visibleOnScreen) {
                    boolean isNowShown = setShown(LeftImageAdView.this, !isShown(LeftImageAdView.this));
                    if (isNowShown) {
                        if (!isExposed(LeftImageAdView.this)) {
                            if (baiduAdResponse != null) {
                                baiduAdResponse.recordImpression(rlAdItemRoot); //广告曝光
                            }
                            notifyAdExposed();
                            setExposed(LeftImageAdView.this, true);
                            getRefreshTimer(LeftImageAdView.this).reset();
                        } else if (getRequestListener(LeftImageAdView.this) != null) {
                            getRequestListener(LeftImageAdView.this).onRequest();
                        }
                    } else {
                        // Going from shown to hidden stops the refresh countdown and destroys any
                        // GDT data.
                        getRefreshTimer(LeftImageAdView.this).stop();
                        if (getNativeUnifiedAd(LeftImageAdView.this) != null) {
                            getNativeUnifiedAd(LeftImageAdView.this).destroy();
                        }
                    }
                }
            }
        });
    }

    public void resumeTimers() {
        if (visibilityTimer != null) {
            visibilityTimer.start();
        }
        if (refreshTimer != null) {
            refreshTimer.start();
        }
    }

    /**
     * Chooses the path by the entity's runtime type. Any other type leaves both references null,
     * so renderAd skips both bindings. A Baidu ad shows the logo header. A GDT ad hides the header
     * and sizes adLayoutParams for the GDT logo.
     */
    public void setAdEntityBySelf(AdEntity adEntity) {
        Object entity = adEntity.adEntity;
        if (entity instanceof NativeResponse) {//百度
            baiduAdResponse = (NativeResponse) entity;//广告实体对象，用于初始化数据
            collapseAdHeight();
            showAdLogos();
        } else if (entity instanceof NativeUnifiedADData) {//广点通
            gdtAdData = (NativeUnifiedADData) entity;
            hideLogoContainer();
            adjustLayoutParams(context);
        }
    }

    /**
     * 设置广告请求监听
     */
    public void setOnRequestAdListener(RequestAdListener listener) {
        this.requestListener = listener;
    }

    /**
     * Returns the value just stored so that the caller can branch on the new state in one
     * expression.
     */
    public static boolean setShown(LeftImageAdView adView, boolean z) {
        adView.isShown = z;
        return adView.isShown;
    }

    public static boolean setExposed(LeftImageAdView adView, boolean z) {
        adView.isExposed = z;
        return adView.isExposed;
    }

    public static boolean isShown(LeftImageAdView adView) {
        return adView.isShown;
    }

    public static CountdownTimer getVisibilityTimer(LeftImageAdView adView) {
        return adView.visibilityTimer;
    }

    public static boolean isViewVisible(LeftImageAdView adView, View view) {
        return adView.isVisibleOnScreen(view);
    }

    public static NativeUnifiedADData getNativeUnifiedAd(LeftImageAdView adView) {
        return adView.gdtAdData;
    }

    public static boolean isExposed(LeftImageAdView adView) {
        return adView.isExposed;
    }

    public static void updateDownloadText(LeftImageAdView adView, TextView textView, NativeUnifiedADData nativeUnifiedADData) {

        adView.setDownloadButtonText(textView, nativeUnifiedADData);
    }

    public static RequestAdListener getRequestListener(LeftImageAdView adView) {
        return adView.requestListener;
    }

    /**
     * 根据给定的 adId 和 adSource 信息重新设置广告参数
     */
    public void reload(final String adId, final String adSource, AdStatisticUtil.ParameterDataBean registerData) {
        // Passes a null context, which initAdParams does not read, so this.context stays in use.
        // This only swaps the ids and timers; requestAd must run to load an ad.
        initAdParams(null, adId, adSource, registerData);
    }

    public static void bindEntity(LeftImageAdView adView, AdEntity adEntity) {
        adView.renderAd(adEntity);
    }

    public static CountdownTimer getRefreshTimer(LeftImageAdView adView) {
        return adView.refreshTimer;
    }

    // --- 私有的辅助方法 ---
    private void initAdParams(Context context, String adId, String adSource, AdStatisticUtil.ParameterDataBean registerData) {
        this.adId = adId;
        this.adSource = adSource;
        this.parameterData = registerData;
        // Stops the old timers before their references are replaced. After replacement
        // cancelTimers can no longer reach them.
        cancelTimers();
        // Built with 3600 and no listener; startVisibilityCheck attaches the tick listener.
        this.visibilityTimer = new CountdownTimer(3600);
        // The duration comes from app config. When the timer finishes, onRequest is called if a
        // listener is set.
        this.refreshTimer = new CountdownTimer(AppConfigHelper.getAdRefreshTime());
        refreshTimer.setTimerListener(new CountdownTimer.TimerListener() {
            @Override
            public void onTimeFinish() {
                LogUtils2.e("ttttttttt", "mAdRequestTimeHelper结束，请求广告");
                if (getRequestListener(LeftImageAdView.this) != null) {
                    getRequestListener(LeftImageAdView.this).onRequest();
                }
            }

            @Override
            public void onTimeTick(long millisUntilFinished) {
            }
        });
    }


    public void adjustLayoutParams(Context context) {
        int height = (int) context.getResources().getDimension(R.dimen.jk_common_left_image_right_text_logo_height);
        int width = (int) context.getResources().getDimension(R.dimen.jk_common_left_image_right_text_logo_width);
        // The left margin is the text area width minus the logo width. For example, dimens of 120
        // and 40 give a leftMargin of 80 with the logo at the bottom.
        int margin = (int) context.getResources().getDimension(R.dimen.jk_common_left_image_right_text_width) - width;
        if (adLayoutParams == null) {
            adLayoutParams = new FrameLayout.LayoutParams(width, height);
            adLayoutParams.gravity = Gravity.BOTTOM;
            adLayoutParams.leftMargin = margin;
        } else {
            adLayoutParams.width = width;
            adLayoutParams.height = height;
        }
    }

    @Override
    public void requestAd() {
        // Each request gets a new loader.
        adLoader = new AdLoaderImpl();
        setupContainerListener();
        // The current ad's timers stay stopped while the new one loads.
        cancelTimers();
        AdStatisticUtil.adRequest(parameterData);
        adLoader.loadAd(context, adId, new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdEntity adEntity) {
                // A null entity is ignored with no error callback. The old ad stays bound and its
                // timers stay stopped.
                if(adEntity == null){
                    return;
                }
                setExposed(LeftImageAdView.this, false);
                // The old GDT data must be destroyed before clearAdData drops the only reference
                // to it.
                if (gdtAdData != null) {
                    gdtAdData.destroy();
                }
                clearAdData();
                bindEntity(LeftImageAdView.this, adEntity);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The previously rendered ad stays on screen when loading fails.
                notifyAdError(errorCode, errorMessage);
            }
        });
    }

    private void renderAd(AdEntity adEntity) {
        // setAdEntityBySelf must run before the bindings below, because they check baiduAdResponse
        // and gdtAdData.
        this.currentEntity = adEntity;
        setAdEntityBySelf(adEntity); //初始化自己广告Entity
        ImageUtil.imageLoad(context, adEntity.adLogo, baiduLogo); //百度logo
        ImageUtil.imageLoad(context, adEntity.logo, adLogo); //"APP" logo
        if (parameterData != null) {
            parameterData.ad_type = adEntity.adType;
        }
        //广告标题数据，有可能为空
        if (!TextUtils.isEmpty(adEntity.title) && !adEntity.title.equalsIgnoreCase("null")) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(adEntity.title);
        } else {
            tvTitle.setText("");
        }
        //广告摘要，有可能为空
        if (!TextUtils.isEmpty(adEntity.desc) && !adEntity.desc.equalsIgnoreCase("null")) {
            tvSubTitle.setVisibility(VISIBLE);
            tvSubTitle.setText(adEntity.desc);
        } else {
            tvSubTitle.setText("");
        }
        //广告浏览数据
        tvAdBrowseCount.setText(adEntity.number);
        //广告url数据
        ImageUtil.imageLoad(context, adEntity.imageUrl, ivImg, R.mipmap.image_ad_error);
        //设置广告点击事件，关闭点击事件等
        setupClickListeners();
        // Starts with the entity's status text. For GDT ads, onADStatusChanged later rewrites it
        // from the SDK's app status.
        tvDownload.setText(adEntity.appStatus); //下载状态
        //广点通广告绑定
        if (gdtAdData != null) {
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(llNativeAdLayout);
            try {
                // A binding exception is printed and rendering goes on, so the event listener is
                // still set and readiness is still reported.
                gdtAdData.bindAdToView(context, nativeAdContainer, adLayoutParams, clickViewList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            gdtAdData.setNativeAdEventListener(new GdtAdEventListener());
        }
        // Reported for every entity that reaches here, including one of an unrecognised type.
        notifyAdReady();
        rlAdItemRoot.setVisibility(VISIBLE);
        //百度广告绑定到View上
        if (baiduAdResponse != null) {
            // Baidu ads get no exposure callback here: the impression is recorded here if the
            // container is visible at render time. Otherwise the visibility ticks record it and
            // report exposure later.
            if (isVisibleOnScreen(this.mAdContainer)) {
                this.baiduAdResponse.recordImpression(this.rlAdItemRoot); //广告曝光
                notifyAdExposed();
                isExposed = true;
                this.refreshTimer.start();
                isShown = true;
            }
            // Runs whether or not the impression was recorded just above. If it was, the first
            // tick sees no change until the view leaves the screen.
            startVisibilityCheck();
        }

    }

    /**
     * 广点通Gdt广告事件监听
     */
    public class GdtAdEventListener implements NativeADEventListener {

        @Override
        public void onADExposed() {
            // The flags are set directly after the timers start, so a later tick that still finds
            // the view visible sees no change and does not report a second exposure.
            startVisibilityCheck();
            resumeTimers();
            isShown = true;
            isExposed = true;
            notifyAdExposed();
        }

        @Override
        public void onADClicked() {
            notifyAdClicked();
        }

        @Override
        public void onADError(AdError adError) {
            // A null error is dropped without notifying the listener.
            if (adError != null) {
                notifyAdError(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADStatusChanged() {
            // Re-reads gdtAdData at callback time, so nothing changes once the data has been
            // cleared.
            updateDownloadText(LeftImageAdView.this, tvDownload, getNativeUnifiedAd(LeftImageAdView.this));
        }
    }


    /**
     * Does nothing if either argument is null. Non-app ads get the detail label. App ads map
     * status 8 to the install label, 0, 4 and 16 to the download label, 1 to the launch label and
     * 2 to the update label; any other status falls back to the detail label.
     */
    private void setDownloadButtonText(TextView textView, NativeUnifiedADData nativeUnifiedADData) {
        if (textView == null || nativeUnifiedADData == null) return;

        if (!nativeUnifiedADData.isAppAd()) {
            textView.setText("查看详情");
            return;
        }
        switch (nativeUnifiedADData.getAppStatus()) {
            case 8:
                textView.setText("立即安装");
                break;
            case 0:
            case 4:
            case 16:
                textView.setText("立即下载");
                break;
            case 1:
                textView.setText("立即启动");
                break;
            case 2:
                textView.setText("立即更新");
                break;
            default:
                textView.setText("查看详情");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout this view inflates, which holds every view bound by the annotated fields
        // above.
        return R.layout.ad_detail_item_ylh_left_img_right_text_layout;
    }
}
