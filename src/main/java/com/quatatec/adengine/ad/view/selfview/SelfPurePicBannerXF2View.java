/*
 * Shows a pure-image banner with a close button and an optional logo. parseAd sizes the image to a
 * fixed aspect ratio and swaps the placeholder before the base class binds data. That order
 * matters because bindData loads with whatever requestOptions holds when it runs.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.agile.frame.utils.DeviceUtils;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.helps.AdLogoHelper;
import com.quatatec.adengine.utils.DisplayUtil;
import com.quatatec.adengine.utils.GlideUtil;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 浮动效果Banner 纯图
 */
public class SelfPurePicBannerXF2View extends BaseSelfAdView {

    public ImageView ivAdSrc;
    public ImageView adImageLogo;
    public ImageView ivClose;

    public SelfPurePicBannerXF2View(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_comm_pure_pic_banner_xf2;
    }

    @Override
    public void initView() {
        ivAdSrc = findViewById(R.id.iv_ad_src);
        adImageLogo = findViewById(R.id.iv_ad_logo);
        ivClose = findViewById(R.id.iv_close);
    }

    /**
     * Only the first image URL is loaded. The logo image is changed only when AdLogoHelper allows
     * it.
     */
    @Override
    public void bindData(List<String> list, String title, String desc, String url, int type) {
        setOnAdCloseClickListener(ivClose);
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
        //根据规范设置图片的宽高
        int width = (int) (DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPixel(getContext(), 24));
        // The width is the screen width minus 24dp, and the height keeps a 351:60 ratio using
        // integer division. For example, 1080px minus 72px gives 1008, so the height is
        // 1008*60/351 = 172.
        int height = width * 60 / 351;
        //更换占位图
        resetRequestOptions(R.drawable.ad_bg_e8e8e8_corner_5, 5);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAdSrc.getLayoutParams();
        layoutParams.width  = width;
        layoutParams.height = height;
        ivAdSrc.setLayoutParams(layoutParams);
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
                        new RoundedCorners(DisplayUtil.dp2px(mContext, corners)));
    }

}
