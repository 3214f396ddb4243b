package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelvivel.jsbridge.module.JSBridgeMethod;

import java.lang.reflect.Method;

/**
 * A group of native methods a web page calls as window[getModuleName()].call(method, params,
 * callbackId). The @JSBridgeMethod method of that name runs on the main thread with the params
 * (when it takes a String) and a JsCallback (when it takes one) that answers the page.
 */
public abstract class JsBridgeBaseModule {
    private Context context;

    public abstract String getModuleName();

    public Context getContext() {
        return context;
    }

    /** Makes this module callable from the pages of webView. */
    public void attach(WebView webView) {
        context = webView.getContext();
        webView.addJavascriptInterface(new Bridge(webView), getModuleName());
    }

    /** The object the page sees under the module's name. */
    public class Bridge {
        private final WebView webView;

        Bridge(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void call(String methodName, String params, String callbackId) {
            new Handler(Looper.getMainLooper()).post(() -> invoke(methodName, params, new JsCallback(webView, callbackId)));
        }
    }

    void invoke(String methodName, String params, JsCallback callback) {
        for (Method method : getClass().getMethods()) {
            JSBridgeMethod bridge = method.getAnnotation(JSBridgeMethod.class);
            if (bridge == null || !methodName.equals(TextUtils.isEmpty(bridge.methodName()) ? method.getName() : bridge.methodName())) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == JsCallback.class ? callback : params;
            }
            try {
                method.invoke(this, args);
            } catch (Exception e) {
                LogUtils2.e(getModuleName(), methodName + " failed: " + e.getCause());
            }
            return;
        }
        LogUtils2.w(getModuleName(), "no bridge method " + methodName);
    }
}
