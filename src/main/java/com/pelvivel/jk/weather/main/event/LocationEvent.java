package com.pelvivel.jk.weather.main.event;

import com.pelvivel.jk.weather.db.entity.LocationCityInfo;
import unnamed.ActivityFinishListener;

/** A position picked on the add-city screen, with the screen to close once it is handled. */
public class LocationEvent {
    public ActivityFinishListener mListener;
    public LocationCityInfo mCityInfo;

    public LocationEvent(ActivityFinishListener listener, LocationCityInfo cityInfo) {
        this.mListener = listener;
        this.mCityInfo = cityInfo;
    }
}
