package unnamed;

import com.pelvivel.jk.weather.db.entity.LocationCityInfo;

/** Answers of LocationManager: permission, then the position or why there is none. */
public interface LocationListener {
    void onLocationSuccess(LocationCityInfo locationCity);

    void onLocationTimeout();

    void onLocationFailed(String errMsg);

    void onRequestCancelled();

    void onPermissionSuccess();

    void onPermissionDenied();

    void onPermissionNeverAskAgain();
}
