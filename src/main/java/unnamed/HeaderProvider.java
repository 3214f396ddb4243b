/*
 * Builds a fresh header map on each call from the common params of JsCommonUtils.getBaseData, then
 * the app name, then the token.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** The headers the app's requests carry: the common params, the app's name and the user's token. */
public class HeaderProvider {
    private static final HeaderProvider INSTANCE = new HeaderProvider();

    public static HeaderProvider getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getHeader(String appName, String token) {
        Map<String, String> headers = new HashMap<>();
        JsonObject base = JsCommonUtils.getBaseData();
        for (Map.Entry<String, JsonElement> entry : base.entrySet()) {
            // Each value is read with getAsString, so every param must be a JSON primitive; the
            // later "app" and "token" puts replace a same-named param.
            headers.put(entry.getKey(), entry.getValue().getAsString());
        }
        headers.put("app", appName);
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }
}
