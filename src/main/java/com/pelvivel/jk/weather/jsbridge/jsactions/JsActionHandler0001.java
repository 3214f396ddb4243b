/*
 * Answers a page's request for the app's common parameters by calling back with a success result
 * that wraps JsCommonUtils.getBaseData().
 */
package com.pelvivel.jk.weather.jsbridge.jsactions;

import com.pelvivel.webpage.jsbridge.JsActionInterface;
import com.pelvivel.webpage.jsbridge.WebCallback;
import com.pelvivel.webpage.utils.JsResultUtils;
import com.google.gson.JsonObject;

import unnamed.JsCommonUtils;

/**
 * @descript:获取公共参数
 */
public class JsActionHandler0001 implements JsActionInterface {

    @Override
    public void deal(JsonObject resultObject, WebCallback webCallback) {
        // Without a callbackMethod key the reply goes to an empty callback name.
        webCallback.jsCallback(resultObject.has("callbackMethod") ? resultObject.get("callbackMethod").getAsString() :"", JsResultUtils.getSuccessResult(JsCommonUtils.getBaseData()));

    }


}
