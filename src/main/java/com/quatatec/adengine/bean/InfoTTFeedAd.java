package com.quatatec.adengine.bean;

import android.view.View;

/**
 * A news-feed ad with its ad id ("-1" for an empty slot) and the source of the feed request.
 */
public class InfoTTFeedAd extends InfoStreamAd {
    public final String id;
    public final String requestSource;

    public InfoTTFeedAd(int itemId, String id, View adView, String requestSource) {
        super(itemId, adView);
        this.id = id;
        this.requestSource = requestSource;
    }

    public String getId() {
        return id;
    }

    public String getRequestSource() {
        return requestSource;
    }
}
