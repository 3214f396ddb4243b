package com.quatatec.adengine.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * The engine's view of an SDK ad: its title in the container the SDK binds for exposure and
 * clicks.
 */
public class PlainAdView extends CommAdView {
    public final NativeAdContainer adContainer;
    public final TextView titleView;

    public PlainAdView(Context context, String title) {
        super(context);
        adContainer = new NativeAdContainer(context);
        titleView = new TextView(context);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        adContainer.addView(titleView);
        addView(adContainer);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
