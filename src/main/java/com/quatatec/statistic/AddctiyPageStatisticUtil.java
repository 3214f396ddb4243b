/*
 * Reports clicks on the city adding page, with the clicked element, under page id "addctiy_page".
 */
package com.quatatec.statistic;

/**
 * City adding page events.
 */
public class AddctiyPageStatisticUtil {

    public static void addcityClick(String element) {
        PageStatisticUtil.report("addcity_click", "addctiy_page", "element", element);
    }
}
