package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelvivel.jk.weather.modules.bean.AqiPositionBean;

/** A site's marker on the AQI map, titled with its name and AQI; none for a site without a position. */
public final class AqiMarkerFactory {
    private AqiMarkerFactory() {
    }

    public static Marker create(Context context, AMap map, AqiPositionBean site) {
        try {
            LatLng position = new LatLng(Double.parseDouble(site.getLat()), Double.parseDouble(site.getLon()));
            return map.addMarker(new MarkerOptions().position(position).title(site.name + " " + Math.round(site.aqi)));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
