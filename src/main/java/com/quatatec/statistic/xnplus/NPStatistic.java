package com.quatatec.statistic.xnplus;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event reports: clicks, shows and slides (NPEventBean), page views with the page they
 * came from, permission grants and timed sections. Each event goes to the log as its code and
 * JSON, under TAG.
 */
public class NPStatistic {
    public static final String TAG = "NPStatistic";
    private static final Gson GSON = new Gson();
    private static final Map<String, Long> PAGE_STARTS = new HashMap<>();
    private static final Map<String, Long> MONITOR_STARTS = new HashMap<>();

    /** Logs one event: its code and its parameters as JSON. */
    public static void report(String eventCode, Object params) {
        Log.i(TAG, "eventCode: " + eventCode + "; json: " + GSON.toJson(params));
    }

    public static void onClick(NPEventBean bean) {
        report(bean.eventCode, bean);
    }

    public static void onShow(NPEventBean bean) {
        report(bean.eventCode, bean);
    }

    public static void onSlide(NPEventBean bean) {
        report(bean.eventCode, bean);
    }

    public static void onViewPageStart(String pageId) {
        PAGE_STARTS.put(pageId, System.currentTimeMillis());
    }

    /** Reports the page view, with the time since onViewPageStart and the page it came from. */
    public static void onViewPageEnd(String pageId, String sourcePageId) {
        reportTimed("page_view", PAGE_STARTS, pageId, "source_page_id", sourcePageId);
    }

    /** Reports eventCode for key with the time since its start (0 if none) and one more value. */
    private static void reportTimed(String eventCode, Map<String, Long> starts, String key, String name, String value) {
        Long start = starts.remove(key);
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put(name, value);
        params.put("duration", start == null ? 0 : System.currentTimeMillis() - start);
        report(eventCode, params);
    }

    /** A permission's state at start: "1" granted, "0" not. */
    public static void grand(String permission, String state) {
        Map<String, Object> params = new HashMap<>();
        params.put("permission", permission);
        params.put("state", state);
        report("grand", params);
    }

    public static void monitorStart(String key) {
        MONITOR_STARTS.put(key, System.currentTimeMillis());
    }

    /** Reports how long the section begun by monitorStart(key) took, with an optional note. */
    public static void monitorEnd(String key, String extra) {
        reportTimed("monitor", MONITOR_STARTS, key, "extra", extra);
    }
}
