/*
 * Callback for the start-image request: onSuccess carries the response entity, and onFailed
 * carries nothing.
 */
package unnamed;

import com.pelvivel.jk.weather.modules.home.entitys.SplashImageResponseEntity;

/** Answer of ConfigRequest.getStartImage. */
public interface SplashImageCallback {
    void onSuccess(SplashImageResponseEntity entity);

    void onFailed();
}
