package unnamed;

/** The city that pushes are for: the one chosen on the home tab. */
public class PushHelper {
    public static final String KEY_PUSH_CITY = "push_area_code";
    private static final PushHelper INSTANCE = new PushHelper();

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    public void selectCity(String areaCode) {
        PreferenceStore.getInstance().putString(KEY_PUSH_CITY, areaCode);
    }
}
