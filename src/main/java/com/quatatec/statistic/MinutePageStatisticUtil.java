/*
 * Reports the minute-by-minute rain page's view start and end through NPStatistic, and its clicks
 * and back actions through PageStatisticUtil, all under PAGE_ID.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * Minute-by-minute rain page events.
 */
public class MinutePageStatisticUtil {
    public static final String PAGE_ID = "minute_page";

    public static void minuteShowPageStart() {
        NPStatistic.onViewPageStart(PAGE_ID);
    }

    /**
     * The end event names the page the user came from.
     */
    public static void minuteShowPageEnd(String sourcePageId) {
        NPStatistic.onViewPageEnd(PAGE_ID, sourcePageId);
    }

    public static void minuteClick(String element) {
        PageStatisticUtil.report("minute_click", PAGE_ID, "element", element);
    }

    public static void minuteBack(String backType) {
        PageStatisticUtil.report("minute_back", PAGE_ID, "back_type", backType);
    }
}
