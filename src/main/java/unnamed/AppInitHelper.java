package unnamed;

/** Notes when the main screen was started this run (main_start_time). */
public class AppInitHelper {
    public static final String KEY_MAIN_START_TIME = "main_start_time";

    public static void init() {
        PreferenceStore.getInstance().putLong(KEY_MAIN_START_TIME, System.currentTimeMillis());
    }
}
