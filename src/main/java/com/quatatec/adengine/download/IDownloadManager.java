package com.quatatec.adengine.download;

/**
 * Downloads an ad's APK and tells its state.
 */
public interface IDownloadManager {

    void downloadApk(DownloadParameter parameter, Callback callback);

    interface Callback {
        void onDownloadStatus(DownloadStatuInfo downloadStatuInfo);
    }
}
