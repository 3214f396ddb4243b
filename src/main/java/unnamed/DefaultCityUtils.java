package unnamed;

/** Whether the user chose the default city (then locating does not change it). */
public class DefaultCityUtils {
    public static final String KEY = "default_city_user_set";

    public static boolean isUserSet() {
        return PreferenceStore.getInstance().getBoolean(KEY, false);
    }

    public static void setUserSet(boolean userSet) {
        PreferenceStore.getInstance().putBoolean(KEY, userSet);
    }
}
