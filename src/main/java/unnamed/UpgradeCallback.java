package unnamed;

/** End of an update check: a dialog for a new version was shown, or the check is over. */
public interface UpgradeCallback {
    void onFinish();

    void onShowNew();
}
