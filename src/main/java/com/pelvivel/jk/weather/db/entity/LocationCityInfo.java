/*
 * Holds one located position and the address parts found for it. Latitude and longitude are kept
 * as strings, so callers parse them before doing any arithmetic. The class is Serializable, so
 * instances can be written with Java serialization, for example into an Intent extra.
 */
package com.pelvivel.jk.weather.db.entity;

import java.io.Serializable;

/** A located position and its address parts. */
public class LocationCityInfo implements Serializable {
    /**
     * The fields are public and have no setters, so they are filled by direct assignment.
     */
    public String latitude;
    public String longitude;
    public String address;
    public String city;
    public String district;
    public String street;
    public String aoiName;
    public String poiName;
    /**
     * This is the only field with a setter as well as a getter.
     */
    public boolean isReset;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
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

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }
}
