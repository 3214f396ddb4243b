package com.quatatec.adengine.ad.view;

import android.content.Context;

import com.quatatec.adengine.ad.entity.AdInfo;

/**
 * An ad view that rotates several ads (the text-chain positions): the first ad sets it up
 * (initInflateAdView), later ones are appended, and the screen starts and stops the rotation.
 */
public abstract class AbsCarouselAdView extends CommAdView {

    public AbsCarouselAdView(Context context) {
        super(context);
    }

    /** Sets the carousel up around its first ad's view; false when it cannot show it. */
    public abstract boolean initInflateAdView(AdInfo adInfo, CommAdView commAdView);

    public abstract void appendAdView(AdInfo adInfo, CommAdView commAdView);

    /** Asks the rotation to start (bShow: at once; left: stay on the present ad first). */
    public void requestStartFlipping(boolean bShow, boolean left) {
    }

    public abstract void startFlipping();

    public abstract void stopFlipping();
}
