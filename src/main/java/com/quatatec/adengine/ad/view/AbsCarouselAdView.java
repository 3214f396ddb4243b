package com.quatatec.adengine.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** An ad view that turns through its items (the text-chain ads). */
public abstract class AbsCarouselAdView extends ViewFlipper {
    public AbsCarouselAdView(Context context) {
        super(context);
    }

    public AbsCarouselAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts turning when there is more than one item; firstDelay waits a turn before the first. */
    public void requestStartFlipping(boolean firstDelay, boolean force) {
        if (getChildCount() > 1 || force) {
            startFlipping();
        }
    }
}
