package com.quatatec.zuilaidian.utils;

import java.util.List;

/**
 * Mixes feed ads into a list of videos: the first after first rows, then one every frequency
 * rows. The ads come from the ad SDK's feed-ad cache; nothing in this build fills it (the ad SDK
 * is a stand-in that loads none, GUIDE 3), so the lists keep their rows as they are.
 */
public final class VideoListMerger {

    private VideoListMerger() {
    }

    /** all already ends with rows, this page's videos. */
    public static void merge(List<Object> all, List<?> rows, int first, int frequency) {
        insertAds(all, rows, first, frequency);
    }

    public static void insertAds(List<Object> all, List<?> rows, int first, int frequency) {
        // No feed ad is ever delivered, so there is nothing to insert.
    }
}
