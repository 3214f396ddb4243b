/*
 * Reports the city editing drawer's view start and end and its back action. The end event always
 * names the home page as the source page.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * City editing drawer events: the view and leaving it.
 */
public class EditcityPageStatisticUtil {
    public static final String PAGE_ID = "editcity_page";

    public static void editcityShowPageStart() {
        NPStatistic.onViewPageStart(PAGE_ID);
    }

    public static void editcityShowPageEnd() {
        NPStatistic.onViewPageEnd(PAGE_ID, HomePageStatisticUtil.PAGE_ID);
    }

    public static void editcityBack(String backType) {
        PageStatisticUtil.report("editcity_back", PAGE_ID, "back_type", backType);
    }
}
