package unnamed;

import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/** The last located position (LocationPrefs) and the name of the city it is in. */
public class LocationCache {
    private static final String KEY_CITY_NAME = "location_city_name";
    private static final LocationCache INSTANCE = new LocationCache();

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    public void saveLocation(AttentionCityEntity locationCity) {
        PreferenceStore.getInstance().putString(KEY_CITY_NAME, locationCity.getCityName());
    }

    public String getLatitude() {
        return LocationPrefs.getLatitude();
    }

    public String getLongitude() {
        return LocationPrefs.getLongitude();
    }

    public String getCityName() {
        return PreferenceStore.getInstance().getString(KEY_CITY_NAME, "");
    }
}
