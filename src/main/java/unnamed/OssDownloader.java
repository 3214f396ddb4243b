/*
 * A single shared instance runs asynchronous OSS requests. headObject reads an object's metadata.
 * download, also reached through downloadFromOffset and downloadFile, writes an object, or its
 * tail from an offset, to a local file and reports progress. Every success, progress step and
 * failure is posted to mainHandler. client() builds the OSS client lazily and rebuilds it when the
 * endpoint or keys in the system properties change, so changed settings apply to the next request.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.pelvivel.jk.weather.app.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads the voice broadcast files from the app's Aliyun OSS bucket with the OSS SDK. The
 * bucket's endpoint, name and keys come from the settings (system properties) "oss.endpoint",
 * "oss.bucket", "oss.accessKeyId" and "oss.accessKeySecret"; the endpoint defaults to this machine.
 * The answers reach the callbacks on the main thread.
 */
public class OssDownloader {
    public static final String ENDPOINT_PROPERTY = "oss.endpoint";
    public static final String BUCKET_PROPERTY = "oss.bucket";
    public static final String KEY_ID_PROPERTY = "oss.accessKeyId";
    public static final String KEY_SECRET_PROPERTY = "oss.accessKeySecret";
    private static final String TAG = "OssDownloader";
    private static final OssDownloader INSTANCE = new OssDownloader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OSS client;
    /**
     * Holds the endpoint, key id and secret the current client was built with, joined by spaces;
     * client() compares against it.
     */
    private String clientSettings;

    public static OssDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * Starts no transfer; it only logs the audio type.
     */
    public void startDownload(Context context, String type, int audioType) {
        LogUtils2.d(TAG, "audio type " + audioType + ": the voice segments are fetched when a broadcast needs them");
    }

    public void headObject(String objectName, HeadObjectCallback callback) {
        client().asyncHeadObject(new HeadObjectRequest(bucket(), objectName), new OSSCompletedCallback<HeadObjectRequest, HeadObjectResult>() {
            @Override
            public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                mainHandler.post(() -> callback.onSuccess(request, result));
            }

            @Override
            public void onFailure(HeadObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Both request kinds report failures through failed(), so callbacks get the same
                // code and message format.
                failed(objectName, clientException, serviceException, callback::onFailed);
            }
        });
    }

    public void downloadFromOffset(String objectName, long offset, String path, String fileName, OssDownloadCallback callback) {
        download(objectName, offset, path, fileName, callback);
    }

    public void downloadFile(String objectName, long offset, String path, String fileName, OssDownloadCallback callback) {
        download(objectName, offset, path, fileName, callback);
    }

    /** Writes the object (from offset on, added to what the file holds) to path + fileName. */
    public void download(String objectName, long offset, String path, String fileName, OssDownloadCallback callback) {
        GetObjectRequest request = new GetObjectRequest(bucket(), objectName);
        // Example: offset 1000 asks for bytes 1000 to the end of the object. An offset of 0 or
        // below fetches the whole object without a Range.
        if (offset > 0) {
            request.setRange(new Range(offset, Range.INFINITE));
        }
        client().asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                File file = new File(path, fileName);
                file.getParentFile().mkdirs();
                // Example: offset 1000 plus a returned length of 4000 gives a total of 5000, so
                // progress is measured against the whole object, not only this part.
                long total = offset + result.getContentLength();
                // A resumed download (offset above zero) appends to the existing file; otherwise
                // the file is overwritten from the start.
                try (InputStream in = result.getObjectContent(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                    byte[] buffer = new byte[8192];
                    long done = offset;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long progress = done;
                        // done is copied to a final local because the lambda runs later on the
                        // main thread. One progress post is made for each read of up to 8192
                        // bytes.
                        mainHandler.post(() -> callback.onProgress(progress, total));
                    }
                } catch (Exception e) {
                    // Only a fresh download's file is deleted. A resumed file keeps its earlier
                    // bytes plus whatever was appended.
                    if (offset <= 0) {
                        file.delete();
                    }
                    mainHandler.post(() -> callback.onFailed("WriteFailed", objectName + ": " + e));
                    return;
                }
                // This is posted only after try-with-resources has closed both streams, so the
                // file is complete when the callback gets its path.
                mainHandler.post(() -> callback.onSuccess(result, file.getAbsolutePath()));
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                failed(objectName, clientException, serviceException, callback::onFailed);
            }
        });
    }

    private interface Failure {
        void onFailed(String code, String message);
    }

    private void failed(String objectName, ClientException clientException, ServiceException serviceException, Failure failure) {
        // A ServiceException means the server answered, so its error code and raw message are
        // used. Otherwise the code is "ClientError" and the message is the client exception's
        // text.
        String code = serviceException != null ? serviceException.getErrorCode() : "ClientError";
        String message = objectName + ": " + (serviceException != null ? serviceException.getRawMessage() : String.valueOf(clientException));
        LogUtils2.d(TAG, "failed " + code + " " + message);
        mainHandler.post(() -> failure.onFailed(code, message));
    }

    private static String bucket() {
        return System.getProperty(BUCKET_PROPERTY, "weather-voice");
    }

    /** One client per settings, made again when they change. */
    private synchronized OSS client() {
        // Every request shares the client, so the method is synchronized: concurrent callers never
        // build two clients or see client and clientSettings out of step. Missing properties fall
        // back to the local endpoint and empty keys.
        String endpoint = System.getProperty(ENDPOINT_PROPERTY, "http://localhost:8182");
        String keyId = System.getProperty(KEY_ID_PROPERTY, "");
        String keySecret = System.getProperty(KEY_SECRET_PROPERTY, "");
        String settings = endpoint + " " + keyId + " " + keySecret;
        if (client == null || !settings.equals(clientSettings)) {
            ClientConfiguration conf = new ClientConfiguration();
            // Puts the bucket in the URL path, so the endpoint host is used as given.
            conf.setPathStyleAccessEnable(true);
            // The SDK makes no retries, so a failed request goes straight to the callback.
            conf.setMaxErrorRetry(0);
            client = new OSSClient(MainApp.getContext(), endpoint, new OSSPlainTextAKSKCredentialProvider(keyId, keySecret), conf);
            clientSettings = settings;
        }
        return client;
    }
}
