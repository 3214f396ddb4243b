package com.quatatec.zuilaidian.utils;

import java.util.Locale;

/**
 * A count as shown under a video: as it is below 10,000, else in units of 万 with one decimal
 * (12,345 shows "1.2万").
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.ROOT, "%.1f万", count / 10000f);
    }

    public static String formatCount(long count) {
        return format(count);
    }
}
