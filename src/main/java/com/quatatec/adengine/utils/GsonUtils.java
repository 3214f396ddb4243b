package com.quatatec.adengine.utils;

import com.google.gson.Gson;

/**
 * One shared Gson. fromJsonObject gives null for empty or malformed JSON instead of throwing.
 */
public class GsonUtils {
    private static final GsonUtils INSTANCE = new GsonUtils();
    private final Gson gson = new Gson();

    public static GsonUtils init() {
        return INSTANCE;
    }

    public <T> T fromJsonObject(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
