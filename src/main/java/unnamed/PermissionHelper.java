/*
 * Adds to RegularPermissionHelper a shared instance and a check of whether the app holds a
 * permission right now. The fragment form uses the fragment's context, and requireContext throws
 * if the fragment is not attached.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** The permission dialogs of RegularPermissionHelper, with the check whether one is held. */
public class PermissionHelper extends RegularPermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(androidx.fragment.app.Fragment fragment, String permission) {
        return hasPermission(fragment.requireContext(), permission);
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
