package unnamed;

/** The user centre's last operate groups (decrypted JSON), kept for when the server gives none. */
public class AdCacheUtils {
    private static final String KEY = "user_center_operate_groups";

    public static void save(String json) {
        PreferenceStore.getInstance().putString(KEY, json);
    }

    public static String load() {
        return PreferenceStore.getInstance().getString(KEY, "");
    }
}
