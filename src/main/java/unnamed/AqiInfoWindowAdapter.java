package unnamed;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/** The AQI map's info windows: the map's own window with the marker's title. */
public class AqiInfoWindowAdapter implements AMap.InfoWindowAdapter {
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
