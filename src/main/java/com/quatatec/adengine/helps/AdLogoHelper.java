package com.quatatec.adengine.helps;

import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.config.AdsConfig;

/**
 * Which ad marks to show.
 */
public class AdLogoHelper {

    /** The operation ("yunying") corner mark goes on the app's own content. */
    public static boolean canshowYYLogo(AdInfo adInfo) {
        return adInfo != null && AdsConfig.SOURCE_SELF.equals(adInfo.getAdSource());
    }
}
