package unnamed;

/** Keeps a city's last weather-now answer (decrypted JSON). */
public class RealTimeCacheWriter {
    public static final String KEY_PREFIX = "weather_realtime_cache_";

    public static void write(String areaCode, String json) {
        if (json != null && !json.isEmpty()) {
            PreferenceStore.getInstance().putString(KEY_PREFIX + areaCode, json);
        }
    }
}
