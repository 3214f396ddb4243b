/*
 * Maps a sky code to the asset folders of its home animation. getLowerSkycon lowercases the code
 * and, at night, turns "_day" into "_night". getForeSkycon names an extra foreground layer for
 * rain, snow and fog. The path methods build the data.json and images locations from such a name,
 * and hasAssets checks that the data.json can be opened.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The home background animation of a sky code: its folder under assets/skycon/ (data.json and
 * images/). Rain, snow and fog also get a foreground layer.
 */
public class SkyconUtils {
    public static String getLowerSkycon(String skycon, boolean isNight) {
        // Null or empty input gives "", which hasAssets then rejects.
        if (TextUtils.isEmpty(skycon)) {
            return "";
        }
        String lower = skycon.toLowerCase();
        if (isNight) {
            // For example CLEAR_DAY at night becomes clear_night; codes without "_day" stay as
            // they are.
            lower = lower.replace("_day", "_night");
        }
        return lower;
    }

    public static String getForeSkycon(String skycon, boolean cache) {
        // The foreground name always uses the day spelling, e.g. LIGHT_RAIN gives light_rain_fore;
        // other codes give "".
        String lower = getLowerSkycon(skycon, false);
        if (lower.contains("rain") || lower.contains("snow") || lower.contains("fog")) {
            return lower + "_fore";
        }
        return "";
    }

    public static String getAssetsName(String lowerSkycon) {
        return "skycon/" + lowerSkycon + "/data.json";
    }

    public static String getAssetsFolder(String lowerSkycon) {
        return "skycon/" + lowerSkycon + "/images";
    }

    public static boolean hasAssets(Context context, String lowerSkycon) {
        if (context == null || TextUtils.isEmpty(lowerSkycon)) {
            return false;
        }
        // The stream is opened only to test that the file exists and is closed at once; an
        // IOException means there is no such asset.
        try (InputStream ignored = context.getAssets().open(getAssetsName(lowerSkycon))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
