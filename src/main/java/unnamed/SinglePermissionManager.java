package unnamed;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;

/** One runtime permission of a page: whether it is held, asking for it, and the settings dialog once refused for good. */
public class SinglePermissionManager {
    private final PermissionChecker permissions;
    private final String permission;
    private PermissionCallback listener;
    private Disposable request;

    public SinglePermissionManager(PermissionChecker permissions, String permission) {
        this.permissions = permissions;
        this.permission = permission;
    }

    public void setListener(PermissionCallback listener) {
        this.listener = listener;
    }

    public boolean hasPermission() {
        return permissions.isGranted(permission);
    }

    public void requestPermission(FragmentActivity activity, String name) {
        request = permissions.requestEach(permission).subscribe(result -> {
            if (listener == null) {
                return;
            }
            if (result.granted) {
                listener.onPermissionSuccess();
            } else if (result.shouldShowRationale) {
                listener.onPermissionFailed();
            } else {
                listener.onPermissionNeverAskAgain();
            }
        });
    }

    /** The dialog that sends the user to the app's settings to allow the permission there. */
    public void showNeverAskDialog(FragmentActivity activity, String name) {
        RegularPermissionHelper.getInstance().showPermissionDialog(activity, permission, true, null);
    }

    public void release() {
        if (request != null) {
            request.dispose();
        }
        listener = null;
    }
}
