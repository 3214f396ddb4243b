/*
 * Keeps two preferences: a start counter bumped on each init call, and the time of the first init.
 */
package unnamed;

import android.content.Context;

/** Counts the app's starts and keeps the first start's time. */
public class AppStartManager {
    public static final String KEY_START_COUNT = "app_start_count";
    public static final String KEY_FIRST_START = "app_first_start_time";
    private static final AppStartManager INSTANCE = new AppStartManager();

    public static AppStartManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        PreferenceStore store = PreferenceStore.getInstance();
        // A missing count reads as 0, so the first call stores 1, the second 2.
        store.putInt(KEY_START_COUNT, store.getInt(KEY_START_COUNT, 0) + 1);
        // Zero means never stored; later calls keep the first recorded time.
        if (store.getLong(KEY_FIRST_START, 0L) == 0L) {
            store.putLong(KEY_FIRST_START, System.currentTimeMillis());
        }
    }
}
