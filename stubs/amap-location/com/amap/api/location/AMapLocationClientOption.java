// Stand-in for the AMap location SDK (com.amap.api.location), which needs AMap's network
// service and key: the client reports the device's last known position from
// android.location.LocationManager, its address from the device's Geocoder; only the members
// the app calls.
package com.amap.api.location;

/**
 * How the app asks to be located. The stand-in answers each start with one fix, the device's
 * last known one, whatever is asked here.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long millis) {
        return this;
    }
}
