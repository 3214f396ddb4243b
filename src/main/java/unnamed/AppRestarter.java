/*
 * Relaunches a package's launcher activity from the application context, and reports the Android
 * release string.
 */
package unnamed;

import android.content.Intent;

import com.pelvivel.jk.weather.app.MainApp;

/** Starts the app again from its launcher screen on a fresh task. */
public class AppRestarter {
    public static void restartApp(String packageName) {
        Intent intent = MainApp.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launch intent leaves everything as it is.
        if (intent == null) {
            return;
        }
        // NEW_TASK is needed to start from a non-activity context; CLEAR_TASK drops the task's
        // existing screens so the launcher screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainApp.getContext().startActivity(intent);
    }

    public static String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
}
