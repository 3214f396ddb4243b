package unnamed;

import android.os.Build;

import com.agile.frame.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.app.MainApp;

/** The app's common params that web pages ask for: app, version, channel, platform, system. */
public class JsCommonUtils {
    public static JsonObject getBaseData() {
        JsonObject data = new JsonObject();
        data.addProperty("packageName", MainApp.getContext().getPackageName());
        data.addProperty("appVersion", DeviceUtils.getVersionName(MainApp.getContext()));
        data.addProperty("channel", ChannelHelper.getChannel());
        data.addProperty("platform", "android");
        data.addProperty("osVersion", Build.VERSION.RELEASE);
        data.addProperty("model", Build.MODEL);
        return data;
    }

    /** The app's request headers (HeaderProvider), a JSON object of strings. */
    public static String getHeaders() {
        return new Gson().toJson(HeaderProvider.getInstance().getHeader("weather", ""));
    }
}
