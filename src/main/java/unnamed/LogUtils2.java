/*
 * Sends every logging call to android.util.Log at one of five levels. The alias methods only
 * forward to v, d, i, w or e, so a level's behaviour is changed in one place.
 */
package unnamed;

import android.util.Log;

/**
 * The app's logger. Callers use several spellings for the same levels (d/debug/logDebug,
 * e/error/logError, ...); each goes to android.util.Log with the tag given.
 */
public class LogUtils2 {

    public static void v(String tag, String msg) {
        // String.valueOf makes a null message log as the text "null" instead of passing null to
        // Log.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * log and print both log at debug level, like debug and logDebug.
     */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}
