/*
 * Fills the icon, title and description of a YLH ad before handing the ad to the base holder, and
 * keeps the look button's label in step with the ad's status. The icon, description and button are
 * added as click views, so bindAdToView covers them along with the main image and the container.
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

import com.pelvivel.jk.weather.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.LogUtils2;

public class InteractionYlhStxwHolder extends CommonInteractionYlhHolder {

    public static final String TAG4 = "InteractionYlhStxwHolder";

    @BindView(R.id.btn_look)
    public Button btnLook;
    @BindView(R.id.iv_ad_icon)
    public ImageView ivAdIcon;
    @BindView(R.id.tv_ad_title)
    public TextView tvAdTitle;
    @BindView(R.id.tv_ad_des)
    public TextView tvAdDes;

    public InteractionYlhStxwHolder(@NonNull View itemView, @NonNull Activity activity,
                                    @NonNull NativeUnifiedADData dataBean,
                                    @NonNull String traceId, @NonNull String style, @NonNull String channelName) {
        // The super constructor binds these views and calls the setData3 and updateButton
        // overrides below before returning.
        super(itemView, activity, dataBean, traceId, style, channelName);
        LogUtils2.d(TAG4, TAG4 + "->InteractionYlhStxwHolder(): ");

    }

    @Override
    public void collectClickViews() {
        // The base has already added ivAdSrc and the container; these three are appended after
        // them.
        clickViews.add(ivAdIcon);
        clickViews.add(tvAdDes);
        clickViews.add(btnLook);
    }

    @Override
    public void setData3(@NonNull NativeUnifiedADData dataBean) {
        LogUtils2.d(TAG4, TAG4 + "->setData(): ");
        // The icon is shown only when it has a non-empty URL and is hidden otherwise. An empty
        // title or description leaves that view's existing text in place.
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
        // The base call comes last. It then runs collectClickViews, bindAdToView, the event
        // listener, loadImage and updateButton.
        super.setData3(dataBean);
    }

    @Override
    public void updateButton(NativeUnifiedADData data) {
        // The null check skips labelling when no button was bound. Otherwise the base's
        // setButtonText picks the label from the ad type and app status.
        if (btnLook != null) {
            setButtonText(btnLook, data);
        }
    }
}
