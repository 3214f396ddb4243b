package unnamed;

/** Whether the weather kept from the last start may be shown first: only when it is recent. */
public class CacheHelper {
    public static final String KEY_LAST_REFRESH = "weather_last_refresh_time";
    public static final long VALID_MILLIS = 2 * 60 * 60 * 1000L;
    private static final CacheHelper INSTANCE = new CacheHelper();

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public boolean isCacheValid() {
        long last = PreferenceStore.getInstance().getLong(KEY_LAST_REFRESH, 0L);
        return last > 0 && System.currentTimeMillis() - last < VALID_MILLIS;
    }

    public void markRefreshed() {
        PreferenceStore.getInstance().putLong(KEY_LAST_REFRESH, System.currentTimeMillis());
    }
}
