/*
 * Answers two questions for one APK URL and file name, both fixed through the Builder: whether the
 * system's download manager is already fetching that URL, and whether the file sits in the app's
 * external downloads folder. It only reads state and never starts a download.
 */
package com.quatatec.adengine.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import java.io.File;

/**
 * The download of one ad APK (its URL and file name) as the system's download manager keeps it:
 * whether it is under way, whether the file is there, and where.
 */
public class DownloadManager {
    private final Context context;
    private final String url;
    private final String fileName;

    private DownloadManager(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.fileName = builder.fileName;
    }

    /**
     * Scans every pending or running system download; the two status flags are OR'd so that one
     * query returns both kinds. It compares the URI column with this URL as an exact string.
     */
    public boolean isSameTaskPendingOrRunning() {
        android.app.DownloadManager manager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new android.app.DownloadManager.Query().setFilterByStatus(
                android.app.DownloadManager.STATUS_PENDING | android.app.DownloadManager.STATUS_RUNNING))) {
            while (cursor != null && cursor.moveToNext()) {
                if (url.equals(cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_URI)))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the APK is downloaded. */
    public boolean checkDownLoad() {
        // Checks only that a file exists at the path, not its size or whether it is complete.
        return new File(getFilePath()).isFile();
    }

    public String getFilePath() {
        // getExternalFilesDir can return null when external storage is unavailable, and File then
        // treats fileName as a relative path on its own.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).getPath();
    }

    public static class Builder {
        private final Context context;
        private final String url;
        /**
         * This is optional in the builder but must be set before getFilePath or checkDownLoad is
         * used.
         */
        private String fileName;

        public Builder(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
