package unnamed;

/** The last answer the user gave to each permission request (a PermissionStatus name), in PreferenceStore. */
public class PermissionStatusStore {

    public static void put(String key, String status) {
        PreferenceStore.getInstance().putString(key, status);
    }

    public static String get(String key) {
        return PreferenceStore.getInstance().getString(key, "");
    }

    public static void saveStatus(String key, String status) {
        put(key, status);
    }

    public static String getStatus(String key) {
        return get(key);
    }
}
