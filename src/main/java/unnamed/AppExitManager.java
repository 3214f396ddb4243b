package unnamed;

import android.app.Activity;

import com.agile.frame.integration.AppManager;

/** Leaves the app: finishes the task of the screen in front. */
public class AppExitManager {
    private static final AppExitManager INSTANCE = new AppExitManager();

    public static AppExitManager getInstance() {
        return INSTANCE;
    }

    public void exitApp() {
        Activity top = AppManager.getAppManager().getTopActivity();
        if (top != null) {
            top.finishAffinity();
        }
    }
}
