package com.quatatec.zuilaidian.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion at the device's density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
