/*
 * Reports whether the device has a connected network and of which type, from the active
 * NetworkInfo of the system's ConnectivityManager. isConnected, isNetworkConnected and hasNetwork
 * all return isNetworkAvailable's answer.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network checks on ConnectivityManager's active network. */
public class NetworkUtils {
    /**
     * Returned by getNetworkType when there is no active network or it is not yet connected.
     */
    public static final int TYPE_NONE = -1;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean hasNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    /** ConnectivityManager.TYPE_* of the connected network, or TYPE_NONE. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getType() : TYPE_NONE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        // A null context gives no manager, so each check reports no network instead of throwing.
        // The application context is used, so no activity is held by the lookup.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
