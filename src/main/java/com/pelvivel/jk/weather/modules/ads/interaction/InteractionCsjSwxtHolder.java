/*
 * Text-above-image variant of the CSJ holder, with the same icon, title, description and button
 * handling as the image-above-text variant. It differs only in image handling. initImageOptions
 * builds options without the corner transform, and loadImage goes through ImageDisplayHelper
 * instead of a Glide request with a thumbnail. setData2 fills the texts and icon first, then lets
 * the base register the clicks and load the image.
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

import unnamed.ImageDisplayHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.LogUtils2;

/**
 * 文件描述 穿山甲 上文下图
 */

public class InteractionCsjSwxtHolder extends CommInteractionCsjHolder {
    public static final String TAG3 = "InteractionCsjStxwHolder";

    @BindView(R.id.btn_look)
    public Button btnLook;
    @BindView(R.id.iv_ad_icon)
    public ImageView ivAdIcon;
    @BindView(R.id.tv_ad_title)
    public TextView tvAdTitle;
    @BindView(R.id.tv_ad_des)
    public TextView tvAdDes;

    public InteractionCsjSwxtHolder(@NonNull View itemView, @NonNull Activity activity,
                                    @NonNull TTNativeAd dataBean,
                                    @NonNull String traceId, @NonNull String style, @NonNull String channelName) {
        // The super constructor binds this class's views and then runs the initImageOptions,
        // setData2 and loadImage overrides below.
        super(itemView, activity, dataBean, traceId, style, channelName);
        LogUtils2.d(TAG3, "InteractionCsjStxwHolder->InteractionCsjStxwHolder(): ");

    }

    @Override
    public void loadImage(TTNativeAd dataBean) {
        // Same guards as the base version: a null ad or a missing or empty list leaves ivAdSrc
        // unchanged.
        if (dataBean == null || dataBean.getImageList() == null || dataBean.getImageList().isEmpty()) {
            return;
        }
        TTImage image = dataBean.getImageList().get(0);
        // Only the first image is used, and only when its URL is non-empty and isValid holds.
        if (image != null && !TextUtils.isEmpty(image.getImageUrl()) && image.isValid()) {
            // imageOptions comes from this class's override, so the default image is kept but no
            // corner transform is applied.
            ImageDisplayHelper.display(activity, image.getImageUrl(), ivAdSrc, imageOptions);
        }
    }

    @Override
    public void setData2(@NonNull TTNativeAd dataBean) {
        LogUtils2.d(TAG3, "InteractionCsjStxwHolder->setData(): ");
        // The icon is shown only when it has a non-empty URL and is hidden otherwise. An empty
        // title or description keeps that view's existing text.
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
        // The base call comes last, so registration and the main image load follow the text setup.
        super.setData2(dataBean);

    }

    @Override
    public void initImageOptions() {

        // Called from the base constructor before setData2, so loadImage already sees these
        // options: the default image as placeholder, fallback and error image, with no transform.
        imageOptions = new RequestOptions()
                .placeholder(R.mipmap.interaction_ad_default_image_text)
                .fallback(R.mipmap.interaction_ad_default_image_text)
                .error(R.mipmap.interaction_ad_default_image_text);
    }

    @Override
    public void collectClickViews() {
        // Appended after ivAdSrc, so taps on the icon and description count as ordinary ad clicks.
        this.clickViews.add(ivAdIcon);
        this.clickViews.add(tvAdDes);
    }

    @Override
    public void collectCreativeViews() {
        // The button is the only creative view, so only its taps reach onAdCreativeClick.
        this.creativeViews.add(btnLook);
    }


}
