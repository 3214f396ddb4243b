package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;

import com.quatatec.adengine.R;

/**
 * The app's own content as the open-screen ad: a full-screen picture.
 */
public class SelfSplashAdView extends SelfPicAdView {

    public SelfSplashAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_self_splash;
    }
}
