/*
 * Maps fix type ids 1 to 5 to parallel string and mipmap arrays, offset by one. Out-of-range ids
 * get a fallback instead of an exception.
 */
package com.quatatec.zuilaidian.utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;

/**
 * Text and icon of each fix type (1 overlay, 2 auto start, 3 write settings, 4 app details,
 * 5 notifications). getIconRes is the other name of getHintIcon.
 */
public final class FixHintResources {

    /**
     * TEXTS and ICONS must stay in the same order, since one id indexes both arrays.
     */
    private static final int[] TEXTS = {R.string.fix_hint_overlay, R.string.fix_hint_auto_start,
            R.string.fix_hint_write_settings, R.string.fix_hint_app_details, R.string.fix_hint_notification};
    private static final int[] ICONS = {R.mipmap.icon_fix_overlay, R.mipmap.icon_fix_auto_start,
            R.mipmap.icon_fix_write_settings, R.mipmap.icon_fix_app_details, R.mipmap.icon_fix_notification};

    private FixHintResources() {
    }

    public static String getHintText(int typeId) {
        // Id 3 reads index 2, the write-settings text; 0, 6 or a negative id gives "". The strings
        // are read through the application context.
        return typeId >= 1 && typeId <= TEXTS.length
                ? AppApplication.getInstance().getString(TEXTS[typeId - 1]) : "";
    }

    public static int getHintIcon(int typeId) {
        // An out-of-range id falls back to the overlay icon, the same icon id 1 shows.
        return typeId >= 1 && typeId <= ICONS.length ? ICONS[typeId - 1] : R.mipmap.icon_fix_overlay;
    }

    public static int getIconRes(int typeId) {
        return getHintIcon(typeId);
    }
}
