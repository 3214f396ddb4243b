package unnamed;

import android.Manifest;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Asks for the storage permission of a page (voice and video files) and reports the answer. */
public class StorageManager extends SinglePermissionManager {
    public StorageManager(PermissionChecker permissions, RxErrorHandler errorHandler) {
        super(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
