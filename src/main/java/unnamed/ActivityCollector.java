package unnamed;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's live activities, each with the class it registered under. */
public class ActivityCollector {
    private static final Map<Activity, Class<?>> ACTIVITIES = new LinkedHashMap<>();

    public static synchronized void addActivity(Activity activity, Class<?> type) {
        ACTIVITIES.put(activity, type);
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static synchronized boolean isActivityExist(Class<?> type) {
        return ACTIVITIES.containsValue(type);
    }
}
