package com.quatatec.adengine.constant;

/**
 * Keys and values the ad engine shares with the app.
 */
public class Constants {
    /** PreferenceStore key of the first install time (ms), written by the splash screen. */
    public static final String FIRST_INSTALL_TIME = "first_install_time";
    /** PreferenceStore key of the engine's first ad request time (ms); see AdsUtils.requestAdOverTime. */
    public static final String FIRST_REQUEST_AD_TIME = "AD_SDK_FIRST_REQUEST_AD_TIME";
}
