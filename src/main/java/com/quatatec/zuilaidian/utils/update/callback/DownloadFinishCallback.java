/*
 * Hook given the listener, download URL and resulting APK file once a download finishes.
 */
package com.quatatec.zuilaidian.utils.update.callback;

import java.io.File;

public interface DownloadFinishCallback {

    void onDownloadFinished(DownloadListener listener, String downloadUrl, File apkFile);
}
