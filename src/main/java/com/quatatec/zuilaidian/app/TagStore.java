package com.quatatec.zuilaidian.app;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The names of the video tags (tag number to name), as the server last sent them; the cards show
 * a video's tags by name.
 */
public class TagStore {

    private static final TagStore INSTANCE = new TagStore();
    private Map<String, String> tagMap = new LinkedHashMap<>();

    public static TagStore getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getTagMap() {
        return tagMap;
    }

    public void setTagMap(Map<String, String> tagMap) {
        this.tagMap = tagMap;
    }
}
