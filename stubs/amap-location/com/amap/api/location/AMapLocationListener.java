// Stand-in for the AMap location SDK (com.amap.api.location), which needs AMap's network
// service and key: the client reports the device's last known position from
// android.location.LocationManager, its address from the device's Geocoder; only the members
// the app calls.
package com.amap.api.location;

/** Hears the fixes of an AMapLocationClient. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
