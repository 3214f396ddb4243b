// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served jar cannot initialise its
// renderer on a JVM: a plain view that draws no map. It keeps the markers, the camera and the
// listeners the app sets, so the app's code runs; only the members the app calls.
package com.amap.api.maps.model;

/** A ground overlay kept by the map (AMap.addGroundOverlay). */
public class GroundOverlay {
    private final GroundOverlayOptions options;
    private final java.util.Collection<GroundOverlay> map;

    /** An overlay of the map whose overlays are kept in map. */
    public GroundOverlay(GroundOverlayOptions options, java.util.Collection<GroundOverlay> map) {
        this.options = options;
        this.map = map;
    }

    public GroundOverlayOptions getOptions() {
        return options;
    }

    public void remove() {
        map.remove(this);
    }

    public void destroy() {
    }
}
