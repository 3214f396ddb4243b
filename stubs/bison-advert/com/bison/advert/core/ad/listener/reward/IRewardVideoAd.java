// Stand-in for the maker's ad-aggregation SDK com.bison.advert, which no registry serves: it
// loads no ad, so its listeners are never called from here.
package com.bison.advert.core.ad.listener.reward;

/** A loaded reward video; none is made, since the stand-in loads no ad. */
public interface IRewardVideoAd {
    /** The listener the app set on this ad, or null. */
    Object getInteractionListener();
}
