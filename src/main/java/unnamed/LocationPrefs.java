package unnamed;

/** The last located position (latitude, longitude as text, and address), in PreferenceStore. */
public class LocationPrefs {
    private static final String KEY_LATITUDE = "location_latitude";
    private static final String KEY_LONGITUDE = "location_longitude";
    private static final String KEY_ADDRESS = "location_address";

    public static void setLatitude(String latitude) {
        PreferenceStore.getInstance().putString(KEY_LATITUDE, latitude);
    }

    public static String getLatitude() {
        return PreferenceStore.getInstance().getString(KEY_LATITUDE, "");
    }

    public static void setLongitude(String longitude) {
        PreferenceStore.getInstance().putString(KEY_LONGITUDE, longitude);
    }

    public static String getLongitude() {
        return PreferenceStore.getInstance().getString(KEY_LONGITUDE, "");
    }

    public static void setAddress(String address) {
        PreferenceStore.getInstance().putString(KEY_ADDRESS, address);
    }
}
