// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served jar cannot initialise its
// renderer on a JVM: a plain view that draws no map. It keeps the markers, the camera and the
// listeners the app sets, so the app's code runs; only the members the app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, 0);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, null, 1);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, null, -1);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, null, 0);
    }
}
