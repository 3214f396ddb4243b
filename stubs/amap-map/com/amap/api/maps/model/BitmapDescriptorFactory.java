// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served jar cannot initialise its
// renderer on a JVM: a plain view that draws no map. It keeps the markers, the camera and the
// listeners the app sets, so the app's code runs; only the members the app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /** A view as an image: nothing is drawn, so no bitmap is made of it. */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(null);
    }
}
