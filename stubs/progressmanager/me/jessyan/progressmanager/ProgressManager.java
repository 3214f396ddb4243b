// Stand-in for ProgressManager (me.jessyan:progressmanager), which no registry serves: only the
// members the app calls, written from its callers.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

/**
 * Reports upload and download progress to listeners registered per URL. The app registers no
 * listener, so there is nothing to report and the builder is handed back as it is.
 */
public final class ProgressManager {
    private static final ProgressManager sInstance = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return sInstance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
