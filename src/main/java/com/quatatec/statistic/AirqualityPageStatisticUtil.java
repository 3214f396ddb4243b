/*
 * Reports site clicks and back actions on the air quality page through PageStatisticUtil, with
 * current_page_id set to PAGE_ID.
 */
package com.quatatec.statistic;

/**
 * Air quality page events.
 */
public class AirqualityPageStatisticUtil {
    public static final String PAGE_ID = "airquality_page";

    public static void siteClick(String element) {
        PageStatisticUtil.report("site_click", PAGE_ID, "element", element);
    }

    public static void airqualityBack(String backType) {
        PageStatisticUtil.report("airquality_back", PAGE_ID, "back_type", backType);
    }
}
