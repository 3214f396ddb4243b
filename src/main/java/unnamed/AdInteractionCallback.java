/*
 * Generic callback for an ad's load, exposure, click and close events.
 */
package unnamed;

public interface AdInteractionCallback<T> {

    void onAdLoaded(T ad);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

}
