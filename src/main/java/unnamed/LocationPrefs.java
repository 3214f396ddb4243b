/*
 * Stores the last located position as strings in PreferenceStore under fixed keys, and a key that
 * was never written reads back as an empty string. save writes all five values of a
 * LocationCityInfo. The city and district keys are package-visible so that LocationHelper can read
 * them, while the coordinates and address have their own getters and setters here.
 */
package unnamed;

import com.pelvivel.jk.weather.db.entity.LocationCityInfo;

/** The last located position (longitude, latitude, address). */
public class LocationPrefs {
    private static final String KEY_LONGITUDE = "location_longitude";
    private static final String KEY_LATITUDE = "location_latitude";
    private static final String KEY_ADDRESS = "location_address";
    static final String KEY_CITY = "location_city";
    static final String KEY_DISTRICT = "location_district";

    public static String getLongitude() {
        return PreferenceStore.getInstance().getString(KEY_LONGITUDE, "");
    }

    public static String getLatitude() {
        return PreferenceStore.getInstance().getString(KEY_LATITUDE, "");
    }

    public static String getAddress() {
        return PreferenceStore.getInstance().getString(KEY_ADDRESS, "");
    }

    public static void setLongitude(String longitude) {
        PreferenceStore.getInstance().putString(KEY_LONGITUDE, longitude);
    }

    public static void setLatitude(String latitude) {
        PreferenceStore.getInstance().putString(KEY_LATITUDE, latitude);
    }

    public static void setAddress(String address) {
        PreferenceStore.getInstance().putString(KEY_ADDRESS, address);
    }

    /**
     * info must not be null because its getters are called directly. Each value is written by its
     * own putString call.
     */
    public static void save(LocationCityInfo info) {
        setLongitude(info.getLongitude());
        setLatitude(info.getLatitude());
        setAddress(info.getAddress());
        PreferenceStore.getInstance().putString(KEY_CITY, info.getCity());
        PreferenceStore.getInstance().putString(KEY_DISTRICT, info.getDistrict());
    }
}
