/*
 * Adds an icon, title, description and look button to the CSJ base holder for the image-above-text
 * layout. Its setData2 override fills these views and then delegates to the base. The collect
 * hooks add the icon and description as click views and the button as a creative view, so the
 * base's SDK registration covers them.
 */
package com.pelvivel.jk.weather.modules.ads.interaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.jk.weather.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.LogUtils2;

/**
 * 文件描述 穿山甲 上图下文
 */
public class InteractionCsjStxwHolder extends CommInteractionCsjHolder {

    public static final String TAG2 = "InteractionCsjStxwHolder";

    @BindView(R.id.btn_look)
    public Button btnLook;
    @BindView(R.id.iv_ad_icon)
    public ImageView ivAdIcon;
    @BindView(R.id.tv_ad_title)
    public TextView tvAdTitle;
    @BindView(R.id.tv_ad_des)
    public TextView tvAdDes;

    public InteractionCsjStxwHolder(@NonNull View itemView, @NonNull Activity activity,
                                    @NonNull TTNativeAd dataBean,
                                    @NonNull String traceId, @NonNull String style, @NonNull String channelName) {
        // The super constructor binds this class's views and then calls the setData2 override
        // below, so the ad is fully filled in when it returns.
        super(itemView, activity, dataBean, traceId, style, channelName);
        LogUtils2.d(TAG2, "InteractionCsjStxwHolder->InteractionCsjStxwHolder(): ");

    }

    @Override
    public void collectClickViews() {
        // Called from registerForInteraction after ivAdSrc is already in the list.
        this.clickViews.add(ivAdIcon);
        this.clickViews.add(tvAdDes);
    }

    @Override
    public void setData2(@NonNull TTNativeAd dataBean) {
        LogUtils2.d(TAG2, "InteractionCsjStxwHolder->setData(): ");
        // The icon is shown only when it has a non-empty URL and is hidden otherwise. An empty
        // title or description leaves that view's existing text in place.
        TTImage image = dataBean.getIcon();
        if (image != null && !TextUtils.isEmpty(image.getImageUrl())) {
            Glide.with(activity).load(image.getImageUrl())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(ivAdIcon);
            ivAdIcon.setVisibility(View.VISIBLE);
        } else {
            ivAdIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            tvAdTitle.setText(dataBean.getTitle());
        }
        if (!TextUtils.isEmpty(dataBean.getDescription())) {
            tvAdDes.setText(dataBean.getDescription());
        }
        // The base call comes last, so the SDK registration and image loads run after the texts
        // and icon are set.
        super.setData2(dataBean);

    }

    @Override
    public void collectCreativeViews() {
        // Taps on the button are reported through onAdCreativeClick, not onAdClicked.
        this.creativeViews.add(btnLook);
    }

}
