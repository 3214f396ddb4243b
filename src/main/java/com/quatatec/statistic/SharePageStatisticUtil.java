/*
 * Reports the share page's view start and end, its back action, and the channel chosen in a share
 * click, all under PAGE_ID.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * Share page events.
 */
public class SharePageStatisticUtil {
    public static final String PAGE_ID = "share_page";

    public static void shareShowPageStart() {
        NPStatistic.onViewPageStart(PAGE_ID);
    }

    public static void shareShowPageEnd(String sourcePageId) {
        NPStatistic.onViewPageEnd(PAGE_ID, sourcePageId);
    }

    public static void shareClick(String channel) {
        PageStatisticUtil.report("share_click", PAGE_ID, "channel", channel);
    }

    public static void shareBack(String backType) {
        PageStatisticUtil.report("share_back", PAGE_ID, "back_type", backType);
    }
}
