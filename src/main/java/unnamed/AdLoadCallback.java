package unnamed;

/** The answer to one AdLoader.loadAd: the loaded ad, or the error when none came. */
public interface AdLoadCallback {
    void onAdLoaded(AdEntity adEntity);

    void onError(int errorCode, String errorMessage);
}
