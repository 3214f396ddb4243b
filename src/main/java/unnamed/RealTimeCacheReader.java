/*
 * Reads the JSON that RealTimeCacheWriter stored under its prefix plus the area code, parses it,
 * and writes the requested area code, and the city name when given, onto the result; a missing
 * entry reads as empty and parses to null.
 */
package unnamed;

import android.content.Context;

import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;

/** A city's last weather now as kept by RealTimeCacheWriter, or null. */
public class RealTimeCacheReader {
    public static RealTimeWeatherBean read(Context context, String areaCode, String cityName) {
        String json = PreferenceStore.getInstance().getString(RealTimeCacheWriter.KEY_PREFIX + areaCode, "");
        RealTimeWeatherBean bean = ResponseParser.parseRealTime(context, json);
        if (bean != null) {
            bean.areaCode = areaCode;
            if (cityName != null) {
                bean.cityName = cityName;
            }
        }
        return bean;
    }
}
