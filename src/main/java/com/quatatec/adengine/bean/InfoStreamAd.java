package com.quatatec.adengine.bean;

import android.view.View;

/**
 * An ad for a news-feed row: the row (itemId) and the ad's view, null for an empty slot.
 */
public class InfoStreamAd {
    public final int itemId;
    public final View adView;

    public InfoStreamAd(int itemId, View adView) {
        this.itemId = itemId;
        this.adView = adView;
    }

    public int getItemId() {
        return itemId;
    }

    public View getAdView() {
        return adView;
    }
}
