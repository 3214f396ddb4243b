package unnamed;

import android.Manifest;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Asks for the phone-state permission of a page and reports the answer. */
public class PhoneManager extends SinglePermissionManager {
    public PhoneManager(PermissionChecker permissions, RxErrorHandler errorHandler) {
        super(permissions, Manifest.permission.READ_PHONE_STATE);
    }
}
