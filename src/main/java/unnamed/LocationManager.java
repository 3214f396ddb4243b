/*
 * Splits a city page's locating into two calls. locate only settles the coarse location permission
 * and answers onPermissionSuccess or onPermissionDenied, without locating. The caller then calls
 * startLocation, which asks AMap for one fix and answers onLocationSuccess or onLocationFailed.
 * stopLocation stops that locator.
 */
package unnamed;

import android.Manifest;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.db.entity.LocationCityInfo;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** A city page's locating on pull-to-refresh: permission first, then one AMap fix. */
public class LocationManager {
    private final PermissionChecker permissions;
    private final AMapLocator locator = new AMapLocator();
    private LocationListener listener;

    public LocationManager(PermissionChecker permissions, RxErrorHandler errorHandler) {
        this.permissions = permissions;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    /** Asks for the permission when needed, then locates. */
    public void locate() {
        // With no listener no answer could be delivered, so the permission is neither checked nor
        // requested.
        if (listener == null) {
            return;
        }
        if (permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            listener.onPermissionSuccess();
            return;
        }
        // The request answers asynchronously, so the listener is checked again because it may have
        // been cleared in the meantime. An error from the request is treated as a denial.
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (listener == null) {
                return;
            }
            if (granted) {
                listener.onPermissionSuccess();
            } else {
                listener.onPermissionDenied();
            }
        }, error -> {
            if (listener != null) {
                listener.onPermissionDenied();
            }
        });
    }

    /**
     * Uses the application context, so the fix does not hold on to the page that asked for it.
     */
    public void startLocation() {
        locator.locate(MainApp.getContext(), new AMapLocator.Callback() {
            @Override
            public void onLocated(LocationCityInfo info) {
                if (listener != null) {
                    listener.onLocationSuccess(info);
                }
            }

            @Override
            public void onFailed(String reason) {
                if (listener != null) {
                    listener.onLocationFailed(reason);
                }
            }
        });
    }

    public void stopLocation() {
        locator.stop();
    }
}
