// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served jar cannot initialise its
// renderer on a JVM: a plain view that draws no map. It keeps the markers, the camera and the
// listeners the app sets, so the app's code runs; only the members the app calls.
package com.amap.api.maps;

/** The map's own controls; there are none to show. */
public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
