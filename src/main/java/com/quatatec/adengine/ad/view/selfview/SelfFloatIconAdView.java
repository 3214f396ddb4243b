package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;

import com.quatatec.adengine.R;

/**
 * The app's own content as a home page icon.
 */
public class SelfFloatIconAdView extends SelfPicAdView {

    public SelfFloatIconAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_self_icon;
    }
}
