/*
 * Shows the in-house ad fixed at the bottom of the home page: one image with a close button.
 * Images load with this view's own request options.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.widget.ImageView;

import com.quatatec.adengine.R;
import com.quatatec.adengine.utils.GlideUtil;
import unnamed.RoundedCornersTransform;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 功能描述: 天气app 首页底部长驻广告
 */
public class SelfInteractionAlwaysView extends BaseSelfAdView {
    public ImageView ivCloseInteraction;
    public ImageView ivAdSrc;


    public SelfInteractionAlwaysView(Context context) {
        super(context);
        // Replaces the inherited options with a center crop plus a rounded-corner transform sized
        // from the 12dp corner dimension. The new options set no placeholder, fallback or error
        // image.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext, mContext.getResources().getDimension(R.dimen.interaction_ad_corner_12dp));
        roundedCornersTransform.setCorners(false,false,false,false);
        requestOptions=new RequestOptions().transforms(new CenterCrop(),roundedCornersTransform);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_interaction_always;
    }

    @Override
    public void initView() {
        ivCloseInteraction = (ImageView) findViewById(R.id.iv_close_interaction);
        ivAdSrc = (ImageView) findViewById(R.id.iv_ad_src);
    }

    /**
     * The close icon and the image each get their own listener. Only the first URL is loaded, and
     * an empty list leaves the image unset.
     */
    @Override
    public void bindData(List<String> list, String title,String desc, String url, int type) {
        setOnAdCloseClickListener(ivCloseInteraction);
        setAdClickListener(ivAdSrc, title, url,type);
        if (list != null && list.size() > 0) {
            String imgUrl = list.get(0);
            GlideUtil.loadAdImage(mContext, ivAdSrc, imgUrl,requestOptions);
        }
    }


}
