package com.pelvivel.webpage.jsbridge;

/** Calls a page's JavaScript function with a result. */
public interface WebCallback {
    void jsCallback(String method, String result);
}
