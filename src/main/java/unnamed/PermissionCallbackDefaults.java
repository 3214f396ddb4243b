/*
 * Each method only writes a debug line through LogUtils2 and returns. Only
 * defaultPermissionSuccess prints its callback argument; the other callback and listener arguments
 * are ignored, so none of these calls changes any state.
 */
package unnamed;

import java.util.List;

/** What a dialog does with a permission answer that its screen leaves alone: it records it in the log. */
public class PermissionCallbackDefaults {
    private static final String TAG = "PermissionDefaults";

    public static void defaultPermissionSuccess(Object callback) {
        LogUtils2.d(TAG, "permission granted for " + callback);
    }

    public static void defaultPermissionFailure(Object callback, List<String> permissions) {
        LogUtils2.d(TAG, "permission refused: " + permissions);
    }

    public static void defaultPermissionFailureAskNever(Object callback, List<String> permissions) {
        LogUtils2.d(TAG, "permission refused for good: " + permissions);
    }

    public static void onRequestStart(Object listener) {
        LogUtils2.d(TAG, "permission request started");
    }

    /**
     * granted is only printed; the listener is not told anything.
     */
    public static void onRequestFinished(Object listener, boolean granted) {
        LogUtils2.d(TAG, "permission request finished, granted " + granted);
    }

    public static void onRequestCanceled(Object listener) {
        LogUtils2.d(TAG, "permission request cancelled");
    }
}
