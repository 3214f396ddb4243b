// Stand-in for the AMap location SDK (com.amap.api.location), which needs AMap's network
// service and key: the client reports the device's last known position from
// android.location.LocationManager, its address from the device's Geocoder; only the members
// the app calls.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/** A fix: the position, the parts of its address that are known, or why there is none. */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address;
    private String city;
    private String district;
    private String street;
    private String aoiName;
    private String poiName;

    AMapLocation(Location position, Address place) {
        super(position);
        if (place != null) {
            address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
            city = place.getLocality();
            district = place.getSubLocality();
            street = place.getThoroughfare();
            aoiName = place.getPremises();
            poiName = place.getFeatureName();
        }
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("none");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }
}
