/*
 * Wraps any object as a success answer: Gson turns it into the data tree beside code 0, so the
 * string "wifi" becomes {"code":0,"data":"wifi"}.
 */
package com.pelvivel.webpage.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** The answers handed to pages: {"code":0,"data":...}. */
public class JsResultUtils {
    public static String getSuccessResult(Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.add("data", new Gson().toJsonTree(data));
        return result.toString();
    }
}
