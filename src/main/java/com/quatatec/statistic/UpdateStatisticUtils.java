/*
 * Builds the upgrade dialog's event from eight strings and reports it as update_show; the bean's
 * field names become the reported parameter names.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * App upgrade dialog events.
 */
public class UpdateStatisticUtils {

    /** Public fields are what Gson serializes. */
    public static class UpdateStatisticEvent {
        public String current_page_id;
        public String version_code;
        public String download_type;
        public String download_env;
        public String update_interval;
        public String launch_interval;
        public String status_code;
        public String last_update_time;
    }

    /**
     * All eight parameters are Strings in a fixed order, so swapping two still compiles but
     * reports wrong values. Each one is copied into the field of the matching name, and numbers
     * must be turned into strings by the caller.
     */
    public static UpdateStatisticEvent getUpdateStatisticEvent(String pageId, String versionCode, String downloadType,
                                                               String downloadEnv, String updateInterval,
                                                               String launchInterval, String statusCode,
                                                               String lastUpdateTime) {
        UpdateStatisticEvent event = new UpdateStatisticEvent();
        event.current_page_id = pageId;
        event.version_code = versionCode;
        event.download_type = downloadType;
        event.download_env = downloadEnv;
        event.update_interval = updateInterval;
        event.launch_interval = launchInterval;
        event.status_code = statusCode;
        event.last_update_time = lastUpdateTime;
        return event;
    }

    public static void updateShow(UpdateStatisticEvent event) {
        // The event is reported as given, so fields a caller leaves null when building the bean
        // directly stay null.
        NPStatistic.report("update_show", event);
    }
}
