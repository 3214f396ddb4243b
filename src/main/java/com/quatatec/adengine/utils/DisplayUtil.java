package com.quatatec.adengine.utils;

import android.content.Context;

import unnamed.DensityUtils;

/**
 * The ad engine's name for the dp conversion; the work is DensityUtils'.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
