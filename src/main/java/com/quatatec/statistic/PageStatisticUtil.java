package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the page statistic classes share: an event on a page with named values.
 */
public class PageStatisticUtil {

    /** Reports eventCode on pageId with the given name/value pairs. */
    public static void report(String eventCode, String pageId, String... namesAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("current_page_id", pageId);
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        NPStatistic.report(eventCode, params);
    }
}
