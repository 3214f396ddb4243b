/*
 * Reports a tapped push message and its type under page id "desk".
 */
package com.quatatec.statistic;

/**
 * Push message events.
 */
public class PushStatisticUtil {

    public static void pushClick(String pushType) {
        PageStatisticUtil.report("push_click", "desk", "push_type", pushType);
    }
}
