package unnamed;

import android.app.Activity;

/** Keeps back on the add-city screen from being handled again once the screen is closing. */
public final class CityPageGuard {
    private CityPageGuard() {
    }

    public static boolean shouldIntercept(Activity activity) {
        return activity.isFinishing();
    }
}
