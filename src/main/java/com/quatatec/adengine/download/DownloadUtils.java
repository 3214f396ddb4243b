/*
 * downloadApk enqueues the APK with the system's download manager. For a DownLoadAdListener, it
 * also registers a one-off completion receiver on the application context, which checks the
 * finished download's status before calling taskEnd. Each call ends by reporting the queued or
 * failed state to the callback synchronously, before the download runs. install hands the saved
 * file to the package installer.
 */
package com.quatatec.adengine.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Downloads an ad's APK through the system's download manager, into the app's download folder,
 * with the system's notification; a DownLoadAdListener is told when the file is there.
 */
public class DownloadUtils implements IDownloadManager {
    /**
     * One eagerly created instance; it holds no fields, so each call stands alone.
     */
    private static final DownloadUtils INSTANCE = new DownloadUtils();

    public static DownloadUtils getInstance() {
        return INSTANCE;
    }

    @Override
    public void downloadApk(DownloadParameter parameter, Callback callback) {
        DownloadStatuInfo info;
        try {
            Uri uri = Uri.parse(parameter.url);
            // The file name is guessed from the URL with the APK mime type, and the file goes into
            // the app's external downloads folder, the same folder DownloadManager.getFilePath
            // looks in.
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setMimeType("application/vnd.android.package-archive")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(parameter.context, Environment.DIRECTORY_DOWNLOADS,
                            URLUtil.guessFileName(parameter.url, "", "application/vnd.android.package-archive"));
            DownloadManager manager = (DownloadManager) parameter.context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns the system id that later identifies this download in the completion
            // broadcast.
            info = new DownloadStatuInfo(DownloadStatuInfo.STATUS_QUEUED, manager.enqueue(request));
        } catch (RuntimeException e) {
            // A request the system refuses, such as a non-HTTP URI, throws here and becomes a
            // failed status with id -1; no receiver is registered then.
            info = new DownloadStatuInfo(DownloadStatuInfo.STATUS_FAILED, -1);
        }
        if (callback instanceof DownLoadAdListener && info.status == DownloadStatuInfo.STATUS_QUEUED) {
            long id = info.downloadId;
            // Registered on the application context so it outlives the calling screen; callbacks
            // that are not DownLoadAdListener get no receiver.
            parameter.context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The broadcast fires for every completed system download, so other ids are
                    // ignored and the receiver stays registered until its own id arrives.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                        // Unregistering first makes taskEnd fire at most once for this id.
                        context.unregisterReceiver(this);
                        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        boolean ok = false;
                        Cursor c = dm.query(new DownloadManager.Query().setFilterById(id));
                        if (c != null) {
                            try {
                                // Completion is broadcast for failed downloads too, so only
                                // STATUS_SUCCESSFUL counts; an empty cursor, as when the download
                                // was removed, counts as not finished.
                                ok = c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                        == DownloadManager.STATUS_SUCCESSFUL;
                            } finally {
                                c.close();
                            }
                        }
                        if (ok) {
                            ((DownLoadAdListener) callback).taskEnd();
                        }
                    }
                }
            }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // This runs after the receiver is in place; DownLoadAdListener's default onDownloadStatus
        // ignores the state.
        if (callback != null) {
            callback.onDownloadStatus(info);
        }
    }

    /** Opens the downloaded APK with the system's installer, through the app's FileProvider from Android 7. */
    public static void install(Context context, String filePath) {
        // From Android 7 a file URI passed to another app throws, so a content URI from the
        // FileProvider with authority packageName + ".fileprovider" is used, and the read grant
        // lets the installer open it. NEW_TASK allows a non-activity context.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath))
                        : Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
