/*
 * One lazily created instance wraps the SharedPreferences file FILE_NAME, opened with MainApp's
 * context. The generic get and put carry every value; the typed getters and putters only box and
 * unbox around them. As a result, a value read with the wrong type falls back to the default
 * instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivel.jk.weather.app.MainApp;

import java.util.Set;

/**
 * The app's key/value store, one SharedPreferences file. The helpers that share its keys
 * (CacheManager, LocalCache, ConfigStore, SpUtil, SpUtils, SpHelper, WeatherCacheStore,
 * BlockTimeStore) point at it. get/put take the value's own type: Boolean, Integer, Long, Float,
 * String or a String set.
 */
public class PreferenceStore {
    public static final String FILE_NAME = "weather_preferences";
    private static volatile PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        // Double-checked locking: the volatile field lets callers skip the lock once the instance
        // exists, and the second check stops two threads from each building one.
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(MainApp.getContext());
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        Object value = preferences.getAll().get(key);
        // Example: a key holding Integer 5, read with getString(key, "x"), returns "x". A null
        // default skips this check and returns the stored value as it is.
        if (defaultValue != null && value != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Putting null removes the key, so a later get returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type, such as a Double, is stored as its toString() text (2.5 becomes
            // "2.5") and reads back only as a String.
            editor.putString(key, value.toString());
        }
        // apply changes the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return get(key, defaultValue);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
