/*
 * Holds one monitoring site's name, latitude, longitude and index value, and is Parcelable so a
 * list of sites can pass through an Intent. writeToParcel and the Parcel constructor must use the
 * same order: three strings, then one double.
 */
package com.pelvivel.jk.weather.modules.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An air-quality monitoring site: its name, position and AQI, handed to the AQI map. */
public class AqiPositionBean implements Parcelable {
    public String name;
    /**
     * Latitude and longitude stay strings; nothing in this class checks or converts them.
     */
    public String lat;
    public String lon;
    public double aqi;

    public AqiPositionBean(String name, String lat, String lon, double aqi) {
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.aqi = aqi;
    }

    protected AqiPositionBean(Parcel in) {
        // Reads in the order writeToParcel writes: name, lat, lon, aqi. Reordering either side
        // swaps field values on arrival.
        this(in.readString(), in.readString(), in.readString(), in.readDouble());
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeDouble(aqi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery looks up this static field by name to rebuild single beans and
     * arrays of them.
     */
    public static final Creator<AqiPositionBean> CREATOR = new Creator<AqiPositionBean>() {
        @Override
        public AqiPositionBean createFromParcel(Parcel in) {
            return new AqiPositionBean(in);
        }

        @Override
        public AqiPositionBean[] newArray(int size) {
            return new AqiPositionBean[size];
        }
    };
}
