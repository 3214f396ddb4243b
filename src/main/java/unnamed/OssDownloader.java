package unnamed;

import android.content.Context;

/**
 * Downloads the voice broadcast files from the app's Aliyun OSS bucket. The bucket's endpoint and
 * keys are not part of the app, so every request answers onFailed and the voice stays silent.
 */
public class OssDownloader {
    public static final String ERROR_NOT_CONFIGURED = "OSS_NOT_CONFIGURED";
    private static final OssDownloader INSTANCE = new OssDownloader();

    public static OssDownloader getInstance() {
        return INSTANCE;
    }

    public void startDownload(Context context, String type, int audioType) {
        LogUtils2.d("OssDownloader", "no OSS bucket configured, audio type " + audioType + " not downloaded");
    }

    public void headObject(String objectName, HeadObjectCallback callback) {
        callback.onFailed(ERROR_NOT_CONFIGURED, "no OSS bucket for " + objectName);
    }

    public void downloadFromOffset(String objectName, long offset, String path, String fileName, OssDownloadCallback callback) {
        callback.onFailed(ERROR_NOT_CONFIGURED, "no OSS bucket for " + objectName);
    }

    public void downloadFile(String objectName, long offset, String path, String fileName, OssDownloadCallback callback) {
        callback.onFailed(ERROR_NOT_CONFIGURED, "no OSS bucket for " + objectName);
    }
}
