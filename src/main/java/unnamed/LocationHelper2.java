/*
 * Runs the home tab's locating through one listener. start reports whether coarse location is
 * granted, sending "none" when it is and "refuse" when it is not, and can locate at once.
 * requestLocation and refreshLocation either locate or raise the permission warning, and
 * startLocate asks the AMapLocator for one fix. The located flag follows the outcome of the latest
 * fix. After release the locator is stopped and the listener dropped, and any callback that still
 * arrives does nothing because each one checks the listener for null.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

import com.pelvivel.jk.weather.db.entity.LocationCityInfo;

/**
 * The home tab's locating: checks the location permission, asks AMap for a fix and hands the
 * position (or the failure) to the home tab.
 */
public class LocationHelper2 {
    /** What the home tab hears from locating. */
    public interface LocationListener {
        void onLocationSuccess(LocationCityInfo locationCityInfo);

        void onPermissionError(String des);

        void onPermissionStatus(String type);

        /** Screens without a permission banner (adding a city) leave these three out. */
        default void showPermissionWarning(String type) {
        }

        default void hidePermissionWarning(String type) {
        }

        /**
         * Returns null unless a screen overrides it; nothing in this class calls it.
         */
        default PermissionChecker getRxPermissions() {
            return null;
        }
    }

    private final Context context;
    private final PermissionChecker permissions;
    private final AMapLocator locator = new AMapLocator();
    private LocationListener listener;
    /**
     * Starts false and is set on every answer from the locator: true after a fix and false after a
     * failure.
     */
    private boolean located;

    public LocationHelper2(Context context, PermissionChecker permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public boolean isLocated() {
        return located;
    }

    /** Starts: reports the permission state, and locates right away when asked and allowed. */
    public void start(boolean locateNow) {
        boolean granted = permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (listener != null) {
            // Reported even with no locate asked for, so the banner can follow the permission each
            // time start runs.
            listener.onPermissionStatus(granted ? "none" : "refuse");
        }
        if (locateNow && granted) {
            startLocate();
        }
    }

    public void requestLocation() {
        if (permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocate();
        } else {
            onPermissionFail("refuse");
        }
    }

    public void refreshLocation() {
        requestLocation();
    }

    /**
     * Both calls get the same type string, and the warning is shown before the error is reported.
     */
    public void onPermissionFail(String type) {
        if (listener != null) {
            listener.showPermissionWarning(type);
            listener.onPermissionError(type);
        }
    }

    public void startLocate() {
        locator.locate(context, new AMapLocator.Callback() {
            @Override
            public void onLocated(LocationCityInfo info) {
                located = true;
                if (listener != null) {
                    // A fix clears the warning with type "none", the same value start reports for
                    // a granted permission.
                    listener.hidePermissionWarning("none");
                    listener.onLocationSuccess(info);
                }
            }

            @Override
            public void onFailed(String reason) {
                located = false;
                LogUtils2.d("LocationHelper2", "location failed: " + reason);
                if (listener != null) {
                    // A failed fix uses the same callback as a refused permission, with the
                    // locator's reason as the text, so the listener tells the two cases apart only
                    // by that string.
                    listener.onPermissionError(reason);
                }
            }
        });
    }

    /**
     * Clearing the listener keeps a late locator answer from reaching a screen that has gone away.
     */
    public void release() {
        locator.stop();
        listener = null;
    }
}
