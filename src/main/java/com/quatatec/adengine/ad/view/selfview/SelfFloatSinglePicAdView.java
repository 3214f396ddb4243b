package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;

import com.quatatec.adengine.R;

/**
 * The app's own content as a floating picture at the top (home, desktop).
 */
public class SelfFloatSinglePicAdView extends SelfPicAdView {

    public SelfFloatSinglePicAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_comm_pure_pic_banner_xf2;
    }
}
