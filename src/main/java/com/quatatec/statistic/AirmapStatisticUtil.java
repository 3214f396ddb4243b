/*
 * Reports the air quality map's view start and end through NPStatistic, and its clicks and back
 * actions through PageStatisticUtil, all under PAGE_ID.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * Air quality map events.
 */
public class AirmapStatisticUtil {
    public static final String PAGE_ID = "airmap";

    public static void airmapShowPageStart() {
        NPStatistic.onViewPageStart(PAGE_ID);
    }

    /**
     * The end event also names the page the user came from.
     */
    public static void airmapShowPageEnd(String sourcePageId) {
        NPStatistic.onViewPageEnd(PAGE_ID, sourcePageId);
    }

    public static void airmapClick(String element) {
        PageStatisticUtil.report("airmap_click", PAGE_ID, "element", element);
    }

    public static void arirmapBack(String backType) {
        PageStatisticUtil.report("airmap_back", PAGE_ID, "back_type", backType);
    }
}
