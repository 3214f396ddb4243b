package unnamed;

import android.app.Activity;

/** Marks a manual refresh of the AQI sites as running, from begin until end. */
public final class LocationRequestUtils {
    private static boolean requesting;

    private LocationRequestUtils() {
    }

    public static void begin(Activity activity) {
        requesting = true;
    }

    public static void end() {
        requesting = false;
    }

}
