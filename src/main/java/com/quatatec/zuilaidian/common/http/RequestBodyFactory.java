/*
 * Turns a string map into JSON with JsonUtils and wraps it as an OkHttp body typed as UTF-8 JSON.
 */
package com.quatatec.zuilaidian.common.http;

import com.quatatec.zuilaidian.utils.JsonUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A JSON request body from a map of parameters.
 */
public final class RequestBodyFactory {

    /**
     * Parsed once and shared by every body this class creates.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RequestBodyFactory() {
    }

    public static RequestBody create(Map<String, String> params) {
        return RequestBody.create(JSON, JsonUtils.toJson(params));
    }
}
