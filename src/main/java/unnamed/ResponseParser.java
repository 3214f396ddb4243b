/*
 * Each public method passes the text and a target type to parse. Parse returns null for null or
 * empty text and for JSON that Gson rejects, logging the rejected case. One Gson instance serves
 * every call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.pelvivel.jk.weather.base.response.AreaCodeResponse;
import com.pelvivel.jk.weather.main.bean.AttentionEntity;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;

import java.util.List;

/** Parses the decrypted weather payloads; each gives null for empty or malformed text. */
public class ResponseParser {
    private static final Gson GSON = new Gson();

    /**
     * TypeToken keeps the element type that List.class would lose, so the items come back as
     * AttentionEntity.
     */
    public static List<AttentionEntity> parseAttentionList(Context context, String json) {
        return parse(json, new TypeToken<List<AttentionEntity>>() {}.getType());
    }

    public static AreaCodeResponse parseAreaCode(Context context, String json) {
        return parse(json, AreaCodeResponse.class);
    }

    public static RealTimeWeatherBean parseRealTime(Context context, String json) {
        return parse(json, RealTimeWeatherBean.class);
    }

    private static <T> T parse(String json, java.lang.reflect.Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtils2.e("ResponseParser", "cannot parse " + type + ": " + e.getMessage());
            return null;
        }
    }
}
