package unnamed;

/**
 * What the widgets and the home screen share about the current city: its name and area code, the
 * real-time weather JSON per area code, the default city JSON, and the minutely-rain text per area
 * code (save/get). Kept in PreferenceStore.
 */
public class CurrentCityNameUtils {
    private static final String KEY_CITY_NAME = "current_city_name";
    private static final String KEY_AREA_CODE = "current_area_code";
    private static final String KEY_CITY = "current_city_info";
    private static final String KEY_REAL_TIME = "current_real_time_";
    private static final String KEY_DESCRIPTION = "current_description_";

    public static <T> T get(String key, T defaultValue) {
        return PreferenceStore.getInstance().get(key, defaultValue);
    }

    public static void put(String key, Object value) {
        PreferenceStore.getInstance().put(key, value);
    }

    public static void remove(String key) {
        PreferenceStore.getInstance().remove(key);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return PreferenceStore.getInstance().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceStore.getInstance().putBoolean(key, value);
    }

    /** The minutely-rain text last shown for areaCode. */
    public static String get(String areaCode) {
        return get(KEY_DESCRIPTION + areaCode, "");
    }

    public static void save(String areaCode, String description) {
        put(KEY_DESCRIPTION + areaCode, description);
    }

    public static void setCityName(String cityName) {
        put(KEY_CITY_NAME, cityName);
    }

    public static String getCityName() {
        return get(KEY_CITY_NAME, "");
    }

    public static String getCurrentCityName() {
        return getCityName();
    }

    public static void setAreaCode(String areaCode) {
        put(KEY_AREA_CODE, areaCode);
    }

    public static void saveRealTime(String areaCode, String realTimeJson) {
        put(KEY_REAL_TIME + areaCode, realTimeJson);
    }

    public static void saveCity(String cityJson) {
        put(KEY_CITY, cityJson);
    }
}
