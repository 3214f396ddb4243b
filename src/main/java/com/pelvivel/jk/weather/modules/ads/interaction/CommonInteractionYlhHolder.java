/*
 * Binds one NativeUnifiedADData from the YLH SDK into an interstitial layout, reports show, click,
 * error and close statistics, and labels the call-to-action button. The constructor binds the
 * views, builds the statistics record, computes the layout params and image options, then runs
 * setData3. setData3 wires the close button, passes the click views and layout params to
 * bindAdToView, attaches the event listener, loads the main image and sets the button text.
 * Subclasses add click views through collectClickViews and label their button through
 * updateButton. updateButton runs once during setup and again on every status change the SDK
 * reports.
 */
package com.pelvivel.jk.weather.modules.ads.interaction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.agile.frame.utils.ThirdViewUtil;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.statistics.ad.AdTypeHelper;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.statistic.AdStatisticUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloseListener;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import unnamed.NativeAdUtil;
import unnamed.RoundedCornersTransform;

public abstract class CommonInteractionYlhHolder {

    public static final String TAG = "CommonInteractionYlhHolder";

    @BindView(R.id.fl_native_ad_container)
    public NativeAdContainer nativeAdContainer;
    @BindView(R.id.iv_ad_logo)
    public ImageView ivAdLogo;
    @BindView(R.id.iv_close_interaction)
    public ImageView ivCloseInteraction;
    @BindView(R.id.iv_ad_src)
    public ImageView ivAdSrc;
    @BindView(R.id.ll_native_ad_root)
    public LinearLayout llNativeAdRoot;

    public Activity activity;
    public AdStatisticUtil.ParameterDataBean parameterData;
    public CloseListener closeListener;

    public List<View> clickViews;


    /**
     * Size and placement handed to bindAdToView; built by initLayoutParams, which a subclass may
     * override to move it.
     */
    public FrameLayout.LayoutParams layoutParams;


    public RequestManager requestManager;
    public RequestOptions imageOptions;
    /**
     * Same corner transform as imageOptions, but with the small icon as placeholder, fallback and
     * error image.
     */
    public RequestOptions smallIconOptions;
    /**
     * Same corner transform again, with the big icon as placeholder, fallback and error image.
     */
    public RequestOptions bigIconOptions;

    public CommonInteractionYlhHolder(@NonNull View itemView, @NonNull Activity activity,
                                      @NonNull NativeUnifiedADData dataBean,
                                      @NonNull String traceId, @NonNull String style, @NonNull String channelName) {

        this.activity = activity;
        // The views have to be bound before setData3, because this class and the subclass
        // overrides read them.
        ThirdViewUtil.bindTarget(this, itemView);
        requestManager = Glide.with(this.activity);
        parameterData = AdStatisticUtil.getParameterDataBean(traceId, style, channelName, "ylh");
        //设置广告类型（直投、广告）
        AdTypeHelper.setAdType(parameterData, dataBean);
        // These two calls have to precede setData3, since bindAdToView reads layoutParams and
        // loadImage reads imageOptions. Subclass overrides of both run here, from the superclass
        // constructor.
        initLayoutParams(this.activity);
        initImageOptions();
        setData3(dataBean);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public static String getTag() {
        return TAG;
    }

    public void setData3(@NonNull NativeUnifiedADData dataBean) {
        ivCloseInteraction.setOnClickListener(v -> {
            close();
        });
        // The list is rebuilt on each call: the main image and the container first, then whatever
        // the subclass adds.
        clickViews = new ArrayList<>();
        clickViews.add(ivAdSrc);
        clickViews.add(nativeAdContainer);
        collectClickViews();
        // A failure in bindAdToView is only printed. The event listener, image and button text are
        // still set up afterwards.
        try {
            dataBean.bindAdToView(activity, nativeAdContainer, layoutParams, clickViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindEventListener(dataBean, "", "");

        loadImage(dataBean);
        // Sets the initial label; the status-change callback calls updateButton again later.
        updateButton(dataBean);
    }

    public abstract void collectClickViews();

    public abstract void updateButton(NativeUnifiedADData nativeUnifiedADData);

    public void initImageOptions() {

        RoundedCornersTransform transformation = new RoundedCornersTransform(activity,
                activity.getResources().getDimension(R.dimen.interaction_ad_corner_12dp));
        transformation.setCorners(true, true, false, false);

        imageOptions = new RequestOptions()
                .placeholder(R.mipmap.interaction_ad_default_image_text)
                .fallback(R.mipmap.interaction_ad_default_image_text)
                .error(R.mipmap.interaction_ad_default_image_text)
                .transforms(transformation);

        smallIconOptions = new RequestOptions()
                .placeholder(R.mipmap.interaction_ad_small_icon)
                .fallback(R.mipmap.interaction_ad_small_icon)
                .error(R.mipmap.interaction_ad_small_icon)
                .transforms(transformation);

        bigIconOptions = new RequestOptions()
                .placeholder(R.mipmap.interaction_ad_big_icon)
                .fallback(R.mipmap.interaction_ad_big_icon)
                .error(R.mipmap.interaction_ad_big_icon)
                .transforms(transformation);
    }

    public void showAd() {
        // A finishing activity makes this a no-op; no thread check is made here.
        if (activity.isFinishing()) {
            return;
        }
        ivAdSrc.setVisibility(View.VISIBLE);
        llNativeAdRoot.setVisibility(View.VISIBLE);

    }

    /**
     * Places a 26 by 10 dp box at the top right, pushed down by the image height minus the box
     * height so it sits on the image's lower edge.
     */
    public void initLayoutParams(Context context) {
        int width = DensityUtils.dp2px(context, 26);
        int height = DensityUtils.dp2px(context, 10);
        layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // getDimension gives pixels as a float, which is truncated for the margin. For example, if
        // height is 30 px and interaction_ad_img_height resolves to 600 px, topMargin becomes 570.
        float imgHeight = context.getResources().getDimension(R.dimen.interaction_ad_img_height) - height;
        layoutParams.topMargin = (int) imgHeight;
    }

    public void loadImage(@NonNull NativeUnifiedADData dataBean) {
        // NativeAdUtil picks the URL; a null or empty result skips the load, leaving ivAdSrc
        // unchanged.
        String url = NativeAdUtil.getImageUrl(dataBean);
        if (!TextUtils.isEmpty(url)) {
            requestManager.asBitmap().load(url)
                    .thumbnail(0.1f)
                    .apply(imageOptions)
                    .into(ivAdSrc);
        }
    }

    public void close() {
        // With no listener set, neither the close statistic nor the callback fires.
        if (closeListener != null) {
            AdStatisticUtil.adClose(parameterData);
            closeListener.onClickClose();
        }
    }

    public void bindEventListener(NativeUnifiedADData data, String adId, String actId) {

        // Every callback shares the same parameterData record, so the statistics it sends carry
        // the trace, style and channel set in the constructor.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                AdStatisticUtil.adClick(parameterData);
                Log.d(getTag(), getTag() + "->onADClicked(): " + data.getTitle());
                close();
            }

            @Override
            public void onADError(AdError error) {
                // The error code and message are stored as request_result before the request
                // result is reported; the ad is then closed.
                parameterData.request_result = AdStatisticUtil.getErrorInfo(error.getErrorCode(), error.getErrorMsg());
                AdStatisticUtil.adRequestResult(parameterData);
                Log.d(getTag(), getTag() + "->onADError() error code :" + error.getErrorCode() +
                        "  error msg: " + error.getErrorMsg());
                close();
            }

            @Override
            public void onADExposed() {
                Log.d(getTag(), getTag() + "->onADExposed(): " + data.getTitle());
                AdStatisticUtil.adShow(parameterData);
            }

            @Override
            public void onADStatusChanged() {
                Log.d(getTag(), getTag() + "->onADStatusChanged(): ");
                // The button label is refreshed from the new status before close runs.
                updateButton(data);
                close();
            }
        });
    }

    public void setButtonText(@NonNull TextView button, NativeUnifiedADData dataBean) {
        // Ads that are not apps always get the view-details label.
        if (!dataBean.isAppAd()) {
            button.setText("查看详情");
        } else {
            // For app ads the label follows getAppStatus. 0, 4 and 16 give the download label, 1
            // launch, 2 update and 8 install, and any other value falls back to the view-details
            // label.
            switch (dataBean
                    .getAppStatus()) {
                case 0:
                    button.setText("立即下载");
                    break;
                case 1:
                    button.setText("立即启动");
                    break;
                case 2:
                    button.setText("立即更新");
                    break;
                case 4:
                    button.setText("立即下载");
                    break;
                case 8:
                    button.setText("立即安装");
                    break;
                case 16:
                    button.setText("立即下载");
                    break;
                default:
                    button.setText("查看详情");
                    break;
            }
        }

    }
}
