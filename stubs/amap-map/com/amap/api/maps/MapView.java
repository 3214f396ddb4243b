// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served jar cannot initialise its
// renderer on a JVM: a plain view that draws no map. It keeps the markers, the camera and the
// listeners the app sets, so the app's code runs; only the members the app calls.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/** The map view of the minute-rain page: like TextureMapView, an empty frame holding its AMap. */
public class MapView extends TextureMapView {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
