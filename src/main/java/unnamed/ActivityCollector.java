package unnamed;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The activities that are open, with the class each was registered under. */
public class ActivityCollector {
    private static final Map<Activity, Class<?>> ACTIVITIES = new LinkedHashMap<>();

    public static void addActivity(Activity activity, Class<?> clazz) {
        ACTIVITIES.put(activity, clazz);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static boolean isActivityExist(Class<?> clazz) {
        return ACTIVITIES.containsValue(clazz);
    }
}
