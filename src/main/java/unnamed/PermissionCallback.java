package unnamed;

/** Answer of a single permission request. */
public interface PermissionCallback {
    void onPermissionSuccess();

    void onPermissionFailed();

    void onPermissionNeverAskAgain();
}
