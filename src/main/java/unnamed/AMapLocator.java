/*
 * Gets one position fix. locate clears any earlier request, starts a one-shot AMap client and
 * posts a timeout on the main looper. The fix listener, the timeout and a start failure each lead
 * to answer. The answered flag lets only the first of them reach the callback, and answer then
 * releases the client. Each locate call therefore gives exactly one onLocated or onFailed.
 */
package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.pelvivel.jk.weather.db.entity.LocationCityInfo;

/**
 * One position fix through the AMap location SDK. Without a fix within the timeout, or when the
 * SDK cannot start, the answer is a failure.
 */
public class AMapLocator {
    public interface Callback {
        void onLocated(LocationCityInfo info);

        void onFailed(String reason);
    }

    /**
     * Used both as the SDK's HTTP timeout and as the overall wait before failing.
     */
    public static final long TIMEOUT_MILLIS = 10_000L;

    private AMapLocationClient client;
    private boolean answered;
    /**
     * Bound to the main looper, so the timeout answer runs on the main thread.
     */
    private final android.os.Handler timeoutHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public void locate(Context context, Callback callback) {
        // Releases the previous client and cancels its pending timeout, so an older request cannot
        // answer this one.
        stop();
        timeoutHandler.removeCallbacksAndMessages(null);
        answered = false;
        try {
            client = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setHttpTimeOut(TIMEOUT_MILLIS);
            client.setLocationOption(option);
            client.setLocationListener(location -> answer(callback, location));
            client.startLocation();
        } catch (Throwable e) {
            // A start failure answers at once. The return skips posting the timeout.
            answer(callback, null);
            return;
        }
        timeoutHandler.postDelayed(() -> answer(callback, null), TIMEOUT_MILLIS);
    }

    private void answer(Callback callback, AMapLocation location) {
        // Whichever of fix, timeout or failure comes first wins. For example, a fix at 3 seconds
        // leaves the 10-second timeout to find answered set and return.
        if (answered) {
            return;
        }
        answered = true;
        stop();
        // A non-zero AMap error code is reported with the SDK's error text.
        if (location == null || location.getErrorCode() != 0) {
            callback.onFailed(location == null ? "no location fix" : location.getErrorInfo());
            return;
        }
        LocationCityInfo info = new LocationCityInfo();
        // Coordinates are kept as decimal strings produced by String.valueOf.
        info.latitude = String.valueOf(location.getLatitude());
        info.longitude = String.valueOf(location.getLongitude());
        info.address = location.getAddress();
        info.city = location.getCity();
        info.district = location.getDistrict();
        info.street = location.getStreet();
        info.aoiName = location.getAoiName();
        info.poiName = location.getPoiName();
        callback.onLocated(info);
    }

    public void stop() {
        if (client != null) {
            try {
                client.stopLocation();
                client.onDestroy();
            } catch (Throwable ignored) {
            }
            client = null;
        }
    }
}
