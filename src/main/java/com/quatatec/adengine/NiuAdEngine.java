package com.quatatec.adengine;

import android.content.Context;

import com.pelvivel.jk.weather.app.MainApp;
import com.quatatec.adengine.ad.admanager.AdManagerImpl;
import com.quatatec.adengine.ad.listener.AdManager;
import com.quatatec.adengine.config.AdsConfig;

/**
 * Entry to the ad engine: the AdManager that loads the server config's positions, the context it
 * works with, the device's OAID (empty: no OAID provider here) and the chance (0..100) that a
 * close tap really closes a random-close ad.
 */
public class NiuAdEngine {
    public static String oaId = "";
    public static int closeChance = 0;

    private static Context sContext;
    private static final AdManager ADS_MANAGER = new AdManagerImpl();

    public static AdManager getAdsManger() {
        return ADS_MANAGER;
    }

    public static Context getContext() {
        return sContext != null ? sContext : MainApp.getContext();
    }

    /** Takes the app's context and re-reads the stored ad config. */
    public static void refAdConfig(Context context) {
        sContext = context.getApplicationContext();
        AdsConfig.getInstance(sContext).reload();
    }
}
