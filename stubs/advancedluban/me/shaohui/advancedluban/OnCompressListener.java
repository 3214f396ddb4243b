// Stand-in for AdvancedLuban (me.shaohui.advancedluban), which no registry serves: compresses one
// image to a JPEG under the size limit in the app's cache, off the main thread, and reports the
// file to the listener on the main thread. Only the members the apps call.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
