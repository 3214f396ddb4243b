/*
 * Stores a dismissed flag per city and per day in PreferenceStore, so a closed warning tip shows
 * again the next day.
 */
package unnamed;

/** Whether the user closed a city's warning tip today. */
public class WarningStateHelper {
    private static String key(String areaCode) {
        // Today's date is part of the key, so each new day reads false.
        return "warning_dismissed_" + areaCode + "_" + DateUtils.getCurrentDate();
    }

    public static boolean isDismissed(String areaCode) {
        return PreferenceStore.getInstance().getBoolean(key(areaCode), false);
    }

    public static void setDismissed(String areaCode, boolean dismissed) {
        PreferenceStore.getInstance().putBoolean(key(areaCode), dismissed);
    }
}
