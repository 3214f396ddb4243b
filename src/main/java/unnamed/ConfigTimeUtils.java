package unnamed;

/** When the server config was last loaded. */
public class ConfigTimeUtils {
    public static final String KEY = "config_request_time";

    public static void save(long time) {
        PreferenceStore.getInstance().putLong(KEY, time);
    }

    public static long get() {
        return PreferenceStore.getInstance().getLong(KEY, 0L);
    }
}
