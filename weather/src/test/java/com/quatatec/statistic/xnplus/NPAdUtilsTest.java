/*
 * Checks NPAdUtils' report mappings. getAdAgency shortens two agency names and passes others
 * through, while getAdFromSource returns a place name, its second argument for an info position,
 * or "" for an unknown one. getPageId maps a start variant to its page and "" to "".
 */
package com.quatatec.statistic.xnplus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ad report ids: agency names, place names and pages of the ad positions. */
public class NPAdUtilsTest {

    @Test
    public void agencyNamesAreShortenedAndOthersPassThrough() {
        assertEquals("csj", NPAdUtils.getAdAgency("chuanshanjia"));
        assertEquals("syh", NPAdUtils.getAdAgency("midas"));
        assertEquals("other", NPAdUtils.getAdAgency("other"));
    }

    @Test
    public void placeNameKeepsInfoAdsAndDropsUnknownPositions() {
        assertEquals("start_cold", NPAdUtils.getAdFromSource("zuidian_start_cold", "x"));
        assertEquals("x", NPAdUtils.getAdFromSource("zuidian_info_ad5", "x"));
        assertEquals("", NPAdUtils.getAdFromSource("unknown", "x"));
    }

    @Test
    public void pageOfStartVariantsAndEmptyPosition() {
        assertEquals("start_page", NPAdUtils.getPageId("zuidian_start_hot_2"));
        assertEquals("", NPAdUtils.getPageId(""));
    }
}
