package com.quatatec.adengine.download;

/** Told when an ad's APK has finished downloading. */
public interface DownLoadAdListener extends IDownloadManager.Callback {
    void taskEnd();

    @Override
    default void onDownloadStatus(DownloadStatuInfo downloadStatuInfo) {
    }
}
