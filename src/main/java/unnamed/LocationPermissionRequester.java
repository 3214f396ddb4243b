package unnamed;

import android.Manifest;
import android.content.Context;

/**
 * Asks for the location permission for a web page and answers with the last location (latitude,
 * longitude, city), or empty values when the user refuses.
 */
public class LocationPermissionRequester {
    private final Context context;
    private final PermissionChecker checker;
    private OnResultListener listener;

    public interface OnResultListener {
        void onResult(String latitude, String longitude, String address);
    }

    public LocationPermissionRequester(Context context, PermissionChecker checker) {
        this.context = context;
        this.checker = checker;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    /** refuseTag names the page's request in the log when the user refuses. */
    public void request(String refuseTag) {
        checker.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    LocationCache cache = LocationCache.getInstance();
                    if (granted) {
                        listener.onResult(cache.getLatitude(), cache.getLongitude(), cache.getCityName());
                    } else {
                        LogUtils2.w("LocationPermission", refuseTag + ": " + context.getPackageName() + " has no location permission");
                        listener.onResult("", "", "");
                    }
                }, error -> listener.onResult("", "", ""));
    }
}
