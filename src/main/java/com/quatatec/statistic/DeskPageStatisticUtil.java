/*
 * Reports home screen widget clicks, with the element, under page id "desk".
 */
package com.quatatec.statistic;

/**
 * Home screen widget events.
 */
public class DeskPageStatisticUtil {

    public static void widgetsClick(String element) {
        PageStatisticUtil.report("widgets_click", "desk", "element", element);
    }
}
