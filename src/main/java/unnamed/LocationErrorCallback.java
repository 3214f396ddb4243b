package unnamed;

/** Answer of the location error dialog. */
public interface LocationErrorCallback {
    void onRetry();

    void onOpenSettings();

    void clickCancel();
}
