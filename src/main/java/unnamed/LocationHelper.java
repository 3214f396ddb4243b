package unnamed;

import com.pelvivel.jk.weather.db.entity.LocationCityInfo;

/** The position last located, as the location pages read it (kept in LocationPrefs). */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void setLatitude(String latitude) {
        LocationPrefs.setLatitude(latitude);
    }

    public void setLongitude(String longitude) {
        LocationPrefs.setLongitude(longitude);
    }

    /** The locator gives no province; the news region then repeats the city. */
    public String getProvince() {
        return "";
    }

    public String getCity() {
        return PreferenceStore.getInstance().getString(LocationPrefs.KEY_CITY, "");
    }

    public String getDistrict() {
        return PreferenceStore.getInstance().getString(LocationPrefs.KEY_DISTRICT, "");
    }

    /** The locator gives no area code. */
    public String getAreaCode() {
        return "";
    }

    private LocationListener locationListener;

    public void setLocationListener(LocationListener listener) {
        locationListener = listener;
    }

    /** Locates the phone once and tells the listener the position or why there is none. */
    public void startLocation() {
        new AMapLocator().locate(com.pelvivel.jk.weather.app.MainApp.getContext(), new AMapLocator.Callback() {
            @Override
            public void onLocated(LocationCityInfo info) {
                if (locationListener != null) {
                    locationListener.onLocationSuccess(info);
                }
            }

            @Override
            public void onFailed(String reason) {
                if (locationListener != null) {
                    locationListener.onLocationFailed(reason);
                }
            }
        });
    }
}
