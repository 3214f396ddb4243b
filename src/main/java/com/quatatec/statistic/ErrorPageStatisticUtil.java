/*
 * Reports the error page's view and its retry and back actions. Show and retry go through
 * PageStatisticUtil with the source page and error type, while back reports a bean the caller
 * builds.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * Error page events (no network, no data): shown, retried, left.
 */
public class ErrorPageStatisticUtil {
    public static final String PAGE_ID = "error_page";

    /** Public fields are what Gson serializes. */
    public static class ParameterDataBean {
        public String source_page_id;
        public String error_type;
        public String back_type;

        public ParameterDataBean(String sourcePageId, String errorType, String backType) {
            this.source_page_id = sourcePageId;
            this.error_type = errorType;
            this.back_type = backType;
        }
    }

    public static void errorShowPageStart() {
        NPStatistic.onViewPageStart(PAGE_ID);
    }

    public static void errorShowPageEnd(String sourcePageId, String errorType) {
        // The view is ended before error_show is reported, so one call produces both events.
        NPStatistic.onViewPageEnd(PAGE_ID, sourcePageId);
        PageStatisticUtil.report("error_show", PAGE_ID, "source_page_id", sourcePageId, "error_type", errorType);
    }

    public static void errorRetry(String sourcePageId, String errorType) {
        PageStatisticUtil.report("error_retry", PAGE_ID, "source_page_id", sourcePageId, "error_type", errorType);
    }

    public static void errorBack(ParameterDataBean bean) {
        // The bean is reported with its own fields, so unlike the events above it carries no
        // current_page_id.
        NPStatistic.report("error_back", bean);
    }
}
