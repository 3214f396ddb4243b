/*
 * Immutable request for DownloadUtils.downloadApk, built through its Builder. The URL names the
 * APK, and the context serves for the download service, the destination folder and registering the
 * completion receiver.
 */
package com.quatatec.adengine.download;

import android.content.Context;

/**
 * What to download: the APK's URL, and the context that asks.
 */
public class DownloadParameter {
    public final Context context;
    public final String url;

    private DownloadParameter(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
    }

    public static class Builder {
        private final Context context;
        private final String url;

        public Builder(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public DownloadParameter build() {
            return new DownloadParameter(this);
        }
    }
}
