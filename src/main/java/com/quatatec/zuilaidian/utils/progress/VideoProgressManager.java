package com.quatatec.zuilaidian.utils.progress;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where each video (by address) was left, so a feed row that plays again goes on from there;
 * the last 100 videos are kept.
 */
public class VideoProgressManager {

    private static final int MAX = 100;
    private final Map<String, Long> positions = new LinkedHashMap<String, Long>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX;
        }
    };

    public void saveProgress(String url, long position) {
        if (url != null) {
            positions.put(url, position);
        }
    }

    public long getSavedProgress(String url) {
        Long position = url == null ? null : positions.get(url);
        return position == null ? 0 : position;
    }

    public void clearAll() {
        positions.clear();
    }
}
