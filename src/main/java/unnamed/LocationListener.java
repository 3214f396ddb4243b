package unnamed;

import com.pelvivel.jk.weather.db.entity.LocationCityInfo;

/** Answers of LocationManager: permission, then the position or why there is none (a screen that only locates hears the last two). */
public interface LocationListener {
    void onLocationSuccess(LocationCityInfo locationCity);

    default void onLocationTimeout() {
    }

    void onLocationFailed(String errMsg);

    default void onRequestCancelled() {
    }

    default void onPermissionSuccess() {
    }

    default void onPermissionDenied() {
    }

    default void onPermissionNeverAskAgain() {
    }
}
