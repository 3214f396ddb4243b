package com.quatatec.adengine.download;

/**
 * The state of one download: queued with the system's download id, or failed.
 */
public class DownloadStatuInfo {
    public static final int STATUS_QUEUED = 1;
    public static final int STATUS_FAILED = 2;

    public final int status;
    public final long downloadId;

    public DownloadStatuInfo(int status, long downloadId) {
        this.status = status;
        this.downloadId = downloadId;
    }
}
