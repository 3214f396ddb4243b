/*
 * Text-above-image variant of the YLH holder, with the same icon, title, description and button
 * handling as the image-above-text variant. It differs in three overrides. initLayoutParams
 * anchors the layout params box to the bottom right, initImageOptions drops the corner transform,
 * and loadImage goes through ImageDisplayHelper instead of a Glide request with a thumbnail.
 */
package com.pelvivel.jk.weather.modules.ads.interaction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pelvivel.jk.weather.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import unnamed.DensityUtils;
import unnamed.ImageDisplayHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.LogUtils2;
import unnamed.NativeAdUtil;

public class InteractionYlhSwxtHolder extends CommonInteractionYlhHolder {

    public static final String TAG5 = "InteractionYlhSwxtHolder";

    @BindView(R.id.btn_look)
    public Button btnLook;
    @BindView(R.id.iv_ad_icon)
    public ImageView ivAdIcon;
    @BindView(R.id.tv_ad_title)
    public TextView tvAdTitle;
    @BindView(R.id.tv_ad_des)
    public TextView tvAdDes;

    public InteractionYlhSwxtHolder(@NonNull View itemView, @NonNull Activity activity,
                                    @NonNull NativeUnifiedADData dataBean,
                                    @NonNull String traceId, @NonNull String style, @NonNull String channelName) {
        // The super constructor binds these views and runs the initLayoutParams, initImageOptions,
        // setData3, loadImage and updateButton overrides below.
        super(itemView, activity, dataBean, traceId, style, channelName);
        LogUtils2.d(TAG5, TAG5 + "->InteractionYlhStxwHolder(): ");

    }

    @Override
    public void initLayoutParams(Context context) {
        // The box stays 26 by 10 dp but anchors to the bottom right.
        int width = DensityUtils.dp2px(context, 26);
        int height = DensityUtils.dp2px(context, 10);
        layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The offset is a fixed 75 dp above the bottom instead of being derived from the image
        // height. For example, if dp2px returns 225 for 75 dp, the box sits 225 px above the
        // container's bottom edge.
        layoutParams.bottomMargin = DensityUtils.dp2px(context, 75);
    }


    @Override
    public void setData3(@NonNull NativeUnifiedADData dataBean) {
        LogUtils2.d(TAG5, TAG5 + "->setData(): ");
        // The icon is shown only when it has a non-empty URL and is hidden otherwise. An empty
        // title or description keeps that view's existing text.
        if (!TextUtils.isEmpty(dataBean.getIconUrl())) {
            Glide.with(activity).load(dataBean.getIconUrl())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(ivAdIcon);
            ivAdIcon.setVisibility(View.VISIBLE);
        } else {
            ivAdIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            tvAdTitle.setText(dataBean.getTitle());
        }
        if (!TextUtils.isEmpty(dataBean.getDesc())) {
            tvAdDes.setText(dataBean.getDesc());
        }
        // The base call comes last, so binding, listeners, the image load and the button label
        // follow the text setup.
        super.setData3(dataBean);
    }

    @Override
    public void initImageOptions() {
        // Built from the base constructor before setData3, so loadImage already sees these
        // options: the default image as placeholder, fallback and error image, with no corner
        // transform.
        imageOptions = new RequestOptions()
                .placeholder(R.mipmap.interaction_ad_default_image_text)
                .fallback(R.mipmap.interaction_ad_default_image_text)
                .error(R.mipmap.interaction_ad_default_image_text);
    }

    @Override
    public void collectClickViews() {
        // Appended after ivAdSrc and the container that the base adds, so all five views count as
        // ad clicks.
        clickViews.add(ivAdIcon);
        clickViews.add(tvAdDes);
        clickViews.add(btnLook);
    }

    @Override
    public void updateButton(NativeUnifiedADData data) {
        // The null check skips labelling when no button was bound; setButtonText chooses the text.
        if (btnLook != null) {
            setButtonText(btnLook, data);
        }
    }

    @Override
    public void loadImage(@NonNull NativeUnifiedADData dataBean) {
        // NativeAdUtil picks the URL; a null or empty result leaves ivAdSrc unchanged. Otherwise
        // the display goes through ImageDisplayHelper with the untransformed options.
        String url = NativeAdUtil.getImageUrl(dataBean);
        if (!TextUtils.isEmpty(url)) {
            ImageDisplayHelper.display(activity, url, ivAdSrc, imageOptions);
        }
    }
}
