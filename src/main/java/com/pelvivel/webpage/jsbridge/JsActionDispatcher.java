/*
 * Bridges a page's postMessage calls to handler classes. The JSON message is parsed on the main
 * thread, and its "action" string is added to handlerPrefix to name a class. An instance made
 * through that class's no-argument constructor gets the request and this dispatcher, and answers
 * through jsCallback.
 */
package com.pelvivel.webpage.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The page's window.nativeAction.postMessage({"action":"0001","callbackMethod":"fn",...}): the
 * handler class handlerPrefix + action deals with it and answers through fn(result).
 */
public class JsActionDispatcher implements WebCallback {
    public static final String NAME = "nativeAction";
    private final WebView webView;
    private final String handlerPrefix;

    public JsActionDispatcher(WebView webView, String handlerPrefix) {
        this.webView = webView;
        this.handlerPrefix = handlerPrefix;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // JavascriptInterface calls arrive on a WebView background thread; posting to the main
        // looper lets handlers and evaluateJavascript use the WebView.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JsonObject request = JsonParser.parseString(message).getAsJsonObject();
                JsActionInterface handler = (JsActionInterface) Class.forName(handlerPrefix + request.get("action").getAsString())
                        .getDeclaredConstructor().newInstance();
                handler.deal(request, this);
            } catch (Exception e) {
                android.util.Log.w(NAME, "no handler for " + message + ": " + e);
            }
        });
    }

    @Override
    public void jsCallback(String method, String result) {
        // With no callback name there is nothing to call, so the result is dropped.
        if (!TextUtils.isEmpty(method)) {
            webView.evaluateJavascript(method + "(" + result + ")", null);
        }
    }
}
