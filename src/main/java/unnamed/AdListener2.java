package unnamed;

/**
 * The events of one ad view (CommAdView) for the screen that placed it.
 */
public interface AdListener2 {

    void adSuccess();

    void adError(int errorCode, String errorMessage);

    void adExposed();

    void adClicked();

    void adClose();
}
