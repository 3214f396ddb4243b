package unnamed;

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
}
