/*
 * Binds one TTNativeAd from the CSJ SDK into an inflated interstitial layout and reports its show,
 * click and close statistics. The constructor binds the views onto this object, builds the
 * statistics record and the image options, then runs setData2. setData2 wires the close button,
 * loads the ad logo, registers the views with the SDK and loads the main image. Subclasses add
 * their own views through the two collect hooks, which registerForInteraction calls after it
 * creates the lists. The hosting screen calls showAd to reveal the ad and setCloseListener to
 * receive close events.
 */
package com.pelvivel.jk.weather.modules.ads.interaction;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.agile.frame.utils.ThirdViewUtil;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.statistics.ad.AdTypeHelper;
import com.quatatec.statistic.AdStatisticUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.CloseListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import unnamed.LogUtils2;
import unnamed.RoundedCornersTransform;

public abstract class CommInteractionCsjHolder {

    public static final String TAG = "CommInteractionCsjHolde";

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
    /**
     * Views whose taps the SDK reports through onAdClicked; rebuilt on every
     * registerForInteraction call, holding ivAdSrc before subclasses add theirs.
     */
    public List<View> clickViews;
    /**
     * Views whose taps the SDK reports through onAdCreativeClick; it starts empty and only
     * collectCreativeViews fills it.
     */
    public List<View> creativeViews;
    public CloseListener closeListener;

    public RequestManager requestManager;
    public RequestOptions imageOptions;


    public CommInteractionCsjHolder(@NonNull View itemView, @NonNull Activity activity,
                                    @NonNull TTNativeAd dataBean,
                                    @NonNull String traceId, @NonNull String style, @NonNull String channelName) {
        this.activity = activity;
        // Binding has to come before setData2 below, because this class and the subclass overrides
        // of setData2 both read the bound view fields. The subclass's own fields are bound here
        // too, since the target is the runtime object.
        ThirdViewUtil.bindTarget(this, itemView);

        // Glide ties these image requests to the activity's lifecycle.
        requestManager = Glide.with(this.activity);
        parameterData = AdStatisticUtil.getParameterDataBean(traceId, style, channelName, "csj");
        parameterData.ad_title = dataBean.getTitle();
        //设置广告类型（直投、广告）
        AdTypeHelper.setAdType(parameterData, dataBean);

        // imageOptions must exist before setData2 reaches loadImage; a subclass override of
        // initImageOptions is the one that runs here.
        initImageOptions();
        setData2(dataBean);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setData2(@NonNull TTNativeAd dataBean) {
        LogUtils2.d(TAG, "CommInteractionCsjHolde->setData(): ");
        ivCloseInteraction.setOnClickListener(v -> {
            close();
        });
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        try {
            // The SDK gives the logo as a Bitmap, so it is encoded to PNG bytes at quality 100 and
            // passed to Glide as a byte array. If any step throws, the logo stays unset and the
            // stream is still closed in finally.
            dataBean.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, bStream);
            requestManager.load(bStream.toByteArray()).into(ivAdLogo);
        } catch (Exception e) {
        } finally {
            try {
                bStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Registration runs before the image load, so clicks are wired even when the ad has no
        // usable main image.
        registerForInteraction(dataBean);
        loadImage(dataBean);
    }

    public abstract void collectClickViews();

    public abstract void collectCreativeViews();


    public void close() {
        // Without a listener nothing happens: no close statistic is sent and the ad stays up, so
        // setCloseListener has to be called before a close can take effect.
        if (closeListener != null) {
            AdStatisticUtil.adClose(parameterData);
            closeListener.onClickClose();
        }
    }

    public void initImageOptions() {
        RoundedCornersTransform transformation = new RoundedCornersTransform(activity,
                activity.getResources().getDimension(R.dimen.interaction_ad_corner_12dp));
        transformation.setCorners(true, true, false, false);

        imageOptions = new RequestOptions()
                .placeholder(R.mipmap.interaction_ad_default_image_text)
                .fallback(R.mipmap.interaction_ad_default_image_text)
                .error(R.mipmap.interaction_ad_default_image_text)
                .transforms(transformation);
    }

    public void showAd() {
        if (activity.isFinishing()) {
            return;
        }
        // Visibility changes must run on the main thread, so a call from any other thread throws
        // instead of touching the views.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
        }
        ivAdSrc.setVisibility(View.VISIBLE);
        llNativeAdRoot.setVisibility(View.VISIBLE);

    }

    public void loadImage(TTNativeAd adItemBean) {
        // A null ad or a missing or empty image list leaves ivAdSrc unchanged.
        if (adItemBean == null || adItemBean.getImageList() == null || adItemBean.getImageList().isEmpty()) {
            return;
        }
        TTImage image = adItemBean.getImageList().get(0);
        // Only the first image is used, and only when its URL is non-empty and isValid holds.
        if (image != null && !TextUtils.isEmpty(image.getImageUrl()) && image.isValid()) {
            // Glide first shows a thumbnail at 10% of the full size; imageOptions shows the
            // default image while loading, for a null model and on error.
            requestManager.asBitmap().load(image.getImageUrl())
                    .thumbnail(0.1f)
                    .apply(imageOptions)
                    .into(ivAdSrc);
        }
    }

    private void registerForInteraction(TTNativeAd dataBean) {
        clickViews = new ArrayList<>();
        clickViews.add(ivAdSrc);
        collectClickViews();
        creativeViews = new ArrayList<>();
        //在代码中注册创意区域的点击事件：
        collectCreativeViews();
        // The root view hosts the ad. Both kinds of click count a click and then close the ad, and
        // onAdShow counts an impression.
        dataBean.registerViewForInteraction(llNativeAdRoot, clickViews, creativeViews, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                AdStatisticUtil.adClick(parameterData);
                close();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                AdStatisticUtil.adClick(parameterData);
                close();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                AdStatisticUtil.adShow(parameterData);
            }
        });
    }
}
