/*
 * Sends one call's answer back to its page by evaluating a script on the WebView's thread.
 */
package unnamed;

import android.webkit.WebView;

import com.google.gson.Gson;

/** Answers one bridge call: the page's window.jsBridgeCallback(callbackId, [values...]) runs. */
public class JsCallback {
    private static final Gson GSON = new Gson();
    private final WebView webView;
    private final String callbackId;

    public JsCallback(WebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void respond(Object... values) {
        // Gson quotes the id and makes the values a JSON array, so respond("ok", 1) for id "7"
        // runs jsBridgeCallback("7",["ok",1]); the && guard skips pages without the function.
        String script = "window.jsBridgeCallback && window.jsBridgeCallback(" + GSON.toJson(callbackId) + "," + GSON.toJson(values) + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
