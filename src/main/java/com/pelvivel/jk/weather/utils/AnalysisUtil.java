/*
 * Times named steps. startTime stamps a name, endTime turns the stamp into elapsed milliseconds,
 * and print logs those costs in the order they were first recorded, then empties them. Every
 * method locks the class, so a step may start and end on different threads.
 */
package com.pelvivel.jk.weather.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.LogUtils2;

/**
 * Start-up timing: startTime/endTime bracket a named step, print logs the steps' durations so
 * far and clears them.
 */
public class AnalysisUtil {
    private static final Map<String, Long> STARTS = new LinkedHashMap<>();
    private static final Map<String, Long> COSTS = new LinkedHashMap<>();

    /**
     * Starting a name again overwrites its stamp, so only the latest start counts.
     */
    public static synchronized void startTime(String name) {
        STARTS.put(name, System.currentTimeMillis());
    }

    public static synchronized void endTime(String name) {
        // Removing the stamp means an endTime with no fresh startTime records nothing.
        Long start = STARTS.remove(name);
        if (start != null) {
            COSTS.put(name, System.currentTimeMillis() - start);
        }
    }

    public static synchronized void print(String tag) {
        for (Map.Entry<String, Long> cost : COSTS.entrySet()) {
            LogUtils2.d(tag, cost.getKey() + ": " + cost.getValue() + " ms");
        }
        COSTS.clear();
    }
}
