package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.content.ClipboardManager;
import android.content.ClipData;
import android.content.res.Resources;

import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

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

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return StatusBarUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return StatusBarUtils.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight();
    }

    /** Puts text on the clipboard. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
