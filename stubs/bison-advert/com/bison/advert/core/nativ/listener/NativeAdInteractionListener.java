// Stand-in for the maker's ad-aggregation SDK com.bison.advert, which no registry serves: it
// loads no ad, so its listeners are never called from here.
package com.bison.advert.core.nativ.listener;

public interface NativeAdInteractionListener {
    void onAdExposure();

    void onAdClosed();
}
