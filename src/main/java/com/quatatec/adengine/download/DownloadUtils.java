package com.quatatec.adengine.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads an ad's APK through the system's download manager, into the app's download folder,
 * with the system's notification.
 */
public class DownloadUtils implements IDownloadManager {
    private static final DownloadUtils INSTANCE = new DownloadUtils();

    public static DownloadUtils getInstance() {
        return INSTANCE;
    }

    @Override
    public void downloadApk(DownloadParameter parameter, Callback callback) {
        DownloadStatuInfo info;
        try {
            Uri uri = Uri.parse(parameter.url);
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setMimeType("application/vnd.android.package-archive")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(parameter.context, Environment.DIRECTORY_DOWNLOADS,
                            uri.getLastPathSegment() == null ? "ad.apk" : uri.getLastPathSegment());
            DownloadManager manager = (DownloadManager) parameter.context.getSystemService(Context.DOWNLOAD_SERVICE);
            info = new DownloadStatuInfo(DownloadStatuInfo.STATUS_QUEUED, manager.enqueue(request));
        } catch (RuntimeException e) {
            info = new DownloadStatuInfo(DownloadStatuInfo.STATUS_FAILED, -1);
        }
        if (callback != null) {
            callback.onDownloadStatus(info);
        }
    }
}
