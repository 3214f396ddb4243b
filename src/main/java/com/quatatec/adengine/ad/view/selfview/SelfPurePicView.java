/*
 * Shows a home-page pure-image ad with an optional logo. parseAd picks the size and placeholder
 * from the ad position, then lets the base class load the config and call bindData. Clicks on the
 * image are wired in bindData; the base class also wires the whole view.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.agile.frame.utils.DeviceUtils;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.helps.AdLogoHelper;
import com.quatatec.adengine.utils.GlideUtil;
import unnamed.RoundedCornersTransform;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DensityUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 首页 纯图广告
 */
public class SelfPurePicView extends BaseSelfAdView {

    public ImageView ivAdSrc;
    public ImageView adImageLogo;

    public SelfPurePicView(Context context) {
        super(context);
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext, mContext.getResources().getDimension(R.dimen.interaction_ad_corner_12dp));
        roundedCornersTransform.setCorners(false,false,false,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_pure_pic;
    }

    @Override
    public void initView() {
        ivAdSrc = findViewById(R.id.iv_ad_src);
        adImageLogo = (ImageView) findViewById(R.id.iv_ad_logo);
    }

    /**
     * Only the first image URL is loaded. The logo image is changed only when AdLogoHelper allows
     * it.
     */
    @Override
    public void bindData(List<String> list, String title,String desc, String url, int type) {
        setAdClickListener(ivAdSrc, title, url,type);
        if (list != null && list.size() > 0) {
            String imgUrl = list.get(0);
            GlideUtil.loadAdImage(mContext, ivAdSrc, imgUrl,requestOptions);
        }
        if (AdLogoHelper.canshowYYLogo(mAdInfo)){
            adImageLogo.setImageResource(R.mipmap.ad_yy_dark_coner_1);
        }
    }


    /**
     * Requires initView to have run, since it reads ivAdSrc's layout params.
     */
    @Override
    public void parseAd(AdInfo adInfo) {
        int width ;
        int height;
        // Both branches use the screen width minus 16dp. "zuidian_home_bottomfloat" uses a
        // 1029:195 ratio with a 1dp corner; every other position uses 1077:174 with 5dp. For
        // example, a width of 1032 gives a height of 195 or 166.
        if(TextUtils.equals(adInfo.getPosition(),"zuidian_home_bottomfloat")){
            //根据规范设置图片的宽高
            width = (int) (DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPixel(getContext(), 16));
            height = width * 195 / 1029;
            //更换占位图
            resetRequestOptions(R.mipmap.ad_float_push_img, 1);
        } else {
            width = (int) (DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPixel(getContext(), 16));
            height = width * 174 / 1077;
            //更换占位图
            resetRequestOptions(R.mipmap.ad_banner_pure_img, 5);
        }
        // The cast assumes the image's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAdSrc.getLayoutParams();
        layoutParams.width  = width;
        layoutParams.height = height;
        ivAdSrc.setLayoutParams(layoutParams);
        // Runs last so that bindData, reached through the base class, sees the new size and the
        // new requestOptions.
        super.parseAd(adInfo);
    }

    /**
     * Uses the given resource for the placeholder, fallback and error images, and rounds the
     * corners by the given dp value after a center crop. The previous options are discarded.
     */
    public void resetRequestOptions(int imgResId, int corners){
        // 把占位图和失败图替换一下
        requestOptions = new RequestOptions()
                .placeholder(imgResId)
                .fallback(imgResId)
                .error(imgResId)
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(DensityUtils.dp2px(mContext, corners)));
    }

}
