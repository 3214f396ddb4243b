/*
 * A small native ad card that loads a batch of ads from the com.qq.e SDK, picks one at random, and
 * fills title, description, image, browse count and action text into the bound views. requestAd
 * starts the flow: the SDK listener passes the list to showRandomAd, which stores the chosen ad in
 * adData and then calls renderAd. renderAd binds the ad to the container and attaches
 * AdEventListener, which relays clicks, exposures and errors to the base class's notify methods.
 * Closing the card stores today's date in preferences, and requestAd checks that date so no ad is
 * requested again that day.
 */
package com.pelvivel.jk.weather.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.constants.GlobalConstant;
import com.pelvivel.jk.weather.statistics.ad.StatisticEvent;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdUtils;
import unnamed.ClickUtil;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.LogUtils2;
import unnamed.RoundedCornersTransform;
import unnamed.PreferenceStore;

public class YLHAdView extends CommAdView {

    /**
     * Number of ads requested in one loadData call; only one of them is shown.
     */
    public static final int AD_REQUEST_COUNT = 4;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    public TextView tvSubTitle;
    @BindView(R.id.iv_ad_close)
    public ImageView ivAdClose;
    @BindView(R.id.fl_native_ad_container)
    public NativeAdContainer nativeAdContainer;
    @BindView(R.id.tv_download)
    public TextView tvDownload;
    @BindView(R.id.rl_ad_item_root)
    public RelativeLayout rlAdItemRoot;
    @BindView(R.id.tv_ad_browse_count)
    public TextView tvAdBrowseCount;
    @BindView(R.id.ll_native_ad_layout)
    public LinearLayout llNativeAdLayout;

    /**
     * Created on first use in showRandomAd and kept for later picks.
     */
    public Random random;

    //广告位距离底部距离
    private static final int Dp_BOTTOM = 6;
    //广告Tag的宽，高
    private static final int Dp_Tag_Width = 13;
    private static final int Dp_Tag_Height = 5;


    //广告对象
    public NativeUnifiedADData adData = null;

    /**
     * Built in both constructors: 3dp rounded corners, with a plain color shown if the image fails
     * to load.
     */
    public RequestOptions requestOptions;
    /**
     * Layout for the SDK's ad logo, built once by initLogoLayout and passed to bindAdToView on
     * every render.
     */
    public FrameLayout.LayoutParams logoLayoutParams;

    /**
     * Picks background and title color in renderAd, and whether closing hides with INVISIBLE or
     * GONE; it stays false when the three-argument constructor is used.
     */
    public boolean darkMode;

    /**
     * Shared event object whose ad_type is set to "apk" or "h5" for each ad shown; it may be null.
     */
    public StatisticEvent statisticEvent;

    public YLHAdView(Context context, String posId, StatisticEvent statisticEvent) {
        super(context, posId);
        this.statisticEvent = statisticEvent;
        initLogoLayout(context);
        //设置image设置圆角，和图片加载失败的占位
        requestOptions = new RequestOptions()
                .transforms(new RoundedCornersTransform(DensityUtils.dp2px(context, 3)))
                .error(R.color.returncolor);
    }

    /**
     * Same setup as the other constructor, but it also sets darkMode before the logo layout and
     * image options are built.
     */
    public YLHAdView(Context context, String posId, StatisticEvent statisticEvent, boolean darkMode) {
        super(context, posId);
        this.darkMode = darkMode;
        this.statisticEvent = statisticEvent;
        initLogoLayout(context);
        //设置image设置圆角，和图片加载失败的占位
        requestOptions = new RequestOptions()
                .transforms(new RoundedCornersTransform(DensityUtils.dp2px(context, 3)))
                .error(R.color.returncolor);
    }

    @Override
    public void requestAd() {
        // The date saved by dismissAd; if it equals today, the card was closed earlier today.
        String currentDateTime = PreferenceStore.getInstance().getString("current_date_time", "");
        String today = DateUtils.getToday();
        if (today.equals(currentDateTime)) {
            LogUtils2.d("dkk", "广告已被手动关闭，今天不再展示广告");
            // No request is made in this case, so no ready, error or closed event is sent.
            setVisibility(GONE);
        } else {
            NativeUnifiedAD nativeAD = new NativeUnifiedAD(getContext(), GlobalConstant.YouLiangHui_ADS_appId, adId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    LogUtils2.i("dkk", "onADLoaded->请求优量汇成功");
                    if (list != null && !list.isEmpty()) {
                        showRandomAd(list);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    //请求失败时也要进行隐藏广告信息的view的处理
                    if (rlAdItemRoot != null) {
                        // Hides only the item root; the outer view's visibility is left unchanged.
                        rlAdItemRoot.setVisibility(View.GONE);
                    }

                    LogUtils2.i("dkk", "onNoAD->请求优量汇失败,ErrorCode:" + adError.getErrorCode() + ",ErrorMsg:" + adError.getErrorMsg());
                    if (adError != null) {
                        // Forwards the SDK's error code and message to the base class's listeners.
                        notifyAdError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
            });
            // Requests AD_REQUEST_COUNT ads; the result arrives in onADLoaded or onNoAD.
            nativeAD.loadData(AD_REQUEST_COUNT);//一次性请求多条广告
            // Sets NOConfirm as the policy for app downloads.
            nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        }
    }

    //当请求到广告列表后，随机展示一条数据到UI上
    private void showRandomAd(List<NativeUnifiedADData> list) {
        if (list == null || list.isEmpty()) return;
        int count = list.size();
        if (random == null) {
            random = new Random();
        }
        // nextInt(count) returns an index from 0 to count - 1, so with 4 ads any one of indices 0
        // to 3 may be chosen.
        NativeUnifiedADData adData = list.get(random.nextInt(count));
        if (adData == null) return;
        // Kept in the field so AdEventListener can refresh the button text for this same ad later.
        this.adData = adData;
        if (statisticEvent != null) {
            if (adData.isAppAd()) {
                statisticEvent.ad_type = "apk";
            } else {
                statisticEvent.ad_type = "h5";
            }
        }
        // ad_type is set before listeners are told the ad is ready, and before it is rendered.
        notifyAdReady();
        renderAd(adData);
    }

    private void renderAd(NativeUnifiedADData adData) {
        // Returns without drawing if the views are not bound or there is no context.
        if (tvTitle == null || mContext == null) return;
        if(darkMode) {
            nativeAdContainer.setBackground(getResources().getDrawable(R.drawable.zx_home_ad_20_bg));
            tvTitle.setTextColor(getResources().getColor(R.color.white));
        }else {
            nativeAdContainer.setBackground(getResources().getDrawable(R.drawable.zx_home_ad_bg));
            tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
        }
        // Makes the card visible again, undoing any earlier GONE.
        setVisibility(VISIBLE);
        long progress = adData.getDownloadCount();
        String appTitle = adData.getTitle();
        String appDesc = adData.getDesc();
        String imageUrl = AdUtils.getImageUrl(adData);

        // Empty title or description leaves the TextView's previous text unchanged.
        if (!TextUtils.isEmpty(appTitle))
            tvTitle.setText(appTitle);
        if (!TextUtils.isEmpty(appDesc))
            tvSubTitle.setText(appDesc);
        String showDownloadPreView = formatBrowseCount(progress);
        tvAdBrowseCount.setText(showDownloadPreView);

        // Glide errors are caught and printed so the text and click binding below still run.
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(mContext)
                        .load(imageUrl)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(requestOptions)
                        .into(ivImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //点击事件的处理都在这里进行
        ivAdClose.setOnClickListener(view -> dismissAd());

        // Only the content layout is registered as clickable; the close icon has its own listener
        // and is not passed to the SDK.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(llNativeAdLayout);
        try {
            // Lets the SDK take over clicks on the listed views and place its logo with
            // logoLayoutParams; a failure is printed and rendering goes on.
            adData.bindAdToView(mContext, nativeAdContainer, logoLayoutParams, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //需要将data中的广告事件监听传入
        adData.setNativeAdEventListener(new AdEventListener());
        // Sets the initial action text; onADStatusChanged updates it later.
        setDownloadText(tvDownload, adData);
    }

    //格式化广告的浏览数量
    private String formatBrowseCount(long progress) {
        String showDownloadPreView = "";
        //格式化浏览数量
        if (progress <= 0) {
            showDownloadPreView = getRandowNum() + "人浏览";
        } else if (0 < progress && progress < 10000) {
            showDownloadPreView = progress + "人浏览";
        } else if (10000 <= progress) {
            showDownloadPreView = progress / 10000L + "w+" + "人浏览";
        }
        return showDownloadPreView;
    }

    //给下载量四位随机数
    private int getRandowNum() {
        // Math.random() is in [0, 1), so the result runs from 2000 up to 9999 and always has four
        // digits.
        return (int) (Math.random() * 8000.0 + 2000.0);
    }

    /**
     * 设置下载按钮文字内容
     */
    private void setDownloadText(TextView tvDownload, NativeUnifiedADData adData) {
        // Non-app ads always show the details text; app ads choose their text from getAppStatus.
        if (!adData.isAppAd()) {
            //非App类广告
            tvDownload.setText("查看详情");
        } else {
            int appStatus = adData.getAppStatus();
            switch (appStatus) {
                case 0:
                    tvDownload.setText("立即下载");
                    break;
                case 1:
                    tvDownload.setText("立即启动");
                    break;
                case 2://有新版本
                    tvDownload.setText("立即更新");
                    break;
                case 4:
                    tvDownload.setText("立即下载");
                    break;
                case 8://下载完成，待安装
                    tvDownload.setText("立即安装");
                    break;
                case 16:
                    tvDownload.setText("立即下载");
                    break;
                // Any status without its own case falls back to the same details text used for
                // non-app ads.
                default:
                    tvDownload.setText("查看详情");
                    break;
            }
        }
    }

    private void dismissAd() {
        // Repeated taps within the fast-click window are ignored, so the date is saved and
        // notifyAdClosed runs once.
        if (ClickUtil.isFastClick()) return;
        if (darkMode) {
            // In dark mode the card keeps its space in the layout; otherwise it is removed from
            // it.
            this.setVisibility(INVISIBLE);
        } else {
            this.setVisibility(GONE);
        }
        String today = DateUtils.getToday();
        // Storing today's date makes requestAd skip loading for the rest of the day.
        PreferenceStore.getInstance().putString("current_date_time", today);
        notifyAdClosed();
    }

    public void initLogoLayout(Context context) {
        //固定在容器的左下角位置
        final int DpToPxLeft = DensityUtils.dp2px(context, Dp_Tag_Width);
        final int DpToPxTop = DensityUtils.dp2px(context, Dp_Tag_Height);
        // The logo is 13dp wide and 5dp high, sits at the container's bottom with a 6dp bottom
        // margin, and its left margin is taken from the common 40dp image-width dimension.
        logoLayoutParams = new FrameLayout.LayoutParams(DpToPxLeft, DpToPxTop);
        logoLayoutParams.gravity = Gravity.BOTTOM;
        logoLayoutParams.bottomMargin = DensityUtils.dp2px(context,Dp_BOTTOM);
        logoLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.common_ad_img_width_40dp);
    }

    /**
     * 优量汇自有的点击事件回调监听
     */
    public class AdEventListener implements NativeADEventListener {
        /**
         * Relays the click to the base class's listeners.
         */
        @Override
        public void onADClicked() {
            //可以上报广告被用户点击的行为
            notifyAdClicked();
        }

        @Override
        public void onADError(AdError error) {
            // A null error is ignored, so nothing is reported for it.
            if (error != null) {
                notifyAdError(error.getErrorCode(), error.getErrorMsg());
            }
        }

        /**
         * Relays the exposure to the base class's listeners.
         */
        @Override
        public void onADExposed() {
            //可以上报广告被用户看到的行为
            notifyAdExposed();
        }

        /**
         * Reads the adData field, so it refreshes the text for the ad most recently chosen by
         * showRandomAd.
         */
        @Override
        public void onADStatusChanged() {
            //用于广告可下载的广告，当下载进度有变化的时候进行按钮的内容进行动态赋值
            setDownloadText(tvDownload, adData);
        }
    }

    /**
     * Layout resource this card supplies to its base class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.ad_small_ylh_left_img_right_text_layout;
    }
}
