/*
 * Parses a deep link's JSON and, by route, calls NavUtil: the water detail page with the link's
 * district, a web page with its title and url, or gotoMainActivity2 with "3" and its areaCode. Any
 * other route, or a null context, does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Opens the page a hot-start deep link names ("target_type"), with the link's own values. */
public class PageRouter {
    public static final String DESK_SOURCE = "hot_start_link";

    public static void openRoute(Context context, String json, String route) {
        if (context == null) {
            return;
        }
        // Malformed json makes Gson throw here, before any route is checked.
        JsonObject link = new Gson().fromJson(json, JsonObject.class);
        switch (route) {
            case "/app/WaterDetailActivity":
                NavUtil.openWaterDetail(context, value(link, "district"));
                break;
            case "/app/WebpageActivity":
                NavUtil.openWebPage(context, value(link, "title"), value(link, "url"));
                break;
            case "/app/AlertWarnDetailActivity":
                NavUtil.gotoMainActivity2(context, "3", value(link, "areaCode"));
                break;
            default:
                break;
        }
    }

    private static String value(JsonObject link, String key) {
        // A null link (from a null json), a missing key or a JSON null each give an empty string.
        return link != null && link.has(key) && !link.get(key).isJsonNull() ? link.get(key).getAsString() : "";
    }
}
