/*
 * Stores the located city as Gson JSON under one preference key and reads it back; latitude and
 * longitude come from LocationPrefs instead.
 */
package unnamed;

import com.google.gson.Gson;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/** The located city last shown and the last position (LocationPrefs), for the web pages that ask. */
public class LocationCache {
    private static final String KEY = "location_city_cache";
    private static final LocationCache INSTANCE = new LocationCache();
    private final Gson gson = new Gson();

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    public void saveLocation(AttentionCityEntity city) {
        // Saving null writes an empty string, which getLocation reads back as null.
        PreferenceStore.getInstance().putString(KEY, city == null ? "" : gson.toJson(city));
    }

    public AttentionCityEntity getLocation() {
        String json = PreferenceStore.getInstance().getString(KEY, "");
        // Each call parses the stored JSON anew, so the returned city is a fresh object that
        // callers may change without touching the store.
        return json.isEmpty() ? null : gson.fromJson(json, AttentionCityEntity.class);
    }

    public String getLatitude() {
        return LocationPrefs.getLatitude();
    }

    public String getLongitude() {
        return LocationPrefs.getLongitude();
    }

    public String getCityName() {
        AttentionCityEntity city = getLocation();
        // With no saved city an empty name is returned.
        return city == null ? "" : city.getCityName();
    }
}
