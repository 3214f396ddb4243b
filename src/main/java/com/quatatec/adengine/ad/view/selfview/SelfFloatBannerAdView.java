package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;

import com.quatatec.adengine.R;

/**
 * The app's own content as a floating banner (detail pages, home).
 */
public class SelfFloatBannerAdView extends SelfPicAdView {

    public SelfFloatBannerAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_comm_pure_pic_banner_xf2;
    }
}
