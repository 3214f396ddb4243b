package com.pelvivel.webpage.jsbridge;

import com.google.gson.JsonObject;

/** Handles one numbered action a web page asks for (class JsActionHandler + action). */
public interface JsActionInterface {
    void deal(JsonObject resultObject, WebCallback webCallback);
}
