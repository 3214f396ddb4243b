/*
 * Counts activities between onActivityStarted and onActivityStopped and flips
 * MainApp.sBackgroudStatus when the count crosses zero; the other callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelvivel.jk.weather.app.MainApp;

/** Tracks whether the app is in the background (MainApp.sBackgroudStatus): no activity of it started. */
public class AppActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the start that lifts the count from 0 to 1 marks the foreground.
        // Moving from screen A to B starts B (count 2) before A stops (count 1), so no flip
        // happens.
        if (startedCount++ == 0) {
            MainApp.sBackgroudStatus = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: only the stop that brings the count to 0 marks the background.
        if (--startedCount == 0) {
            MainApp.sBackgroudStatus = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
