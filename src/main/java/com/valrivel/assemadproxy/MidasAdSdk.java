package com.valrivel.assemadproxy;

import com.valrivel.assemadbase.impl.IUnitaryListener;

/**
 * The midas ad source, an ad service that is not rebuilt here (a plain stand-in): it serves no
 * ad, so its exit layout never shows; it keeps the exit listener the app registers.
 */
public class MidasAdSdk {
    private static IUnitaryListener unitaryListener;

    public static void registerUnitaryListener(IUnitaryListener listener) {
        unitaryListener = listener;
    }

    public static IUnitaryListener getUnitaryListener() {
        return unitaryListener;
    }
}
