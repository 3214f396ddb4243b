package unnamed;

import android.os.SystemClock;

/** Guards against double taps: a click within MIN_INTERVAL of the last accepted one is fast. */
public class ClickUtil {
    public static final long MIN_INTERVAL = 500;
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // a clock behind the last tap (Robolectric starts it again for each test) counts as a new tap
        if (now >= lastClickTime && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
