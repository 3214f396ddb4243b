/*
 * Receives permission request results: the request code, the requested permissions and their grant
 * results.
 */
package com.quatatec.zuilaidian.utils.update.callback;

import androidx.annotation.NonNull;

public interface PermissionResultCallback {

    void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

}
