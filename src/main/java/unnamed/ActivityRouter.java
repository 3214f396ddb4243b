package unnamed;

import android.app.Activity;

import com.agile.frame.integration.AppManager;

/** Records which screen is in front for the app's routes (the app manager's current activity). */
public class ActivityRouter {
    public static void inject(Activity activity, Class<? extends Activity> clazz) {
        AppManager.getAppManager().setCurrentActivity(activity);
    }
}
