/*
 * Fetches a URL with OkHttp's blocking execute(), streams the body into dir/fileName in 8 KB
 * chunks, and reports progress, success or failure to the callback on the calling thread. Because
 * the call blocks, it must be made off the main thread. Any exception, including a non-2xx reply,
 * deletes the target file and goes to onError.
 */
package com.quatatec.zuilaidian.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder under a given name on the calling thread, telling the callback
 * the progress in percent and the file or the error at the end. A partial file is removed.
 */
public class DownloadManager {

    public interface DownloadCallback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Exception e);
    }

    private static final DownloadManager INSTANCE = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, String dir, String fileName, DownloadCallback callback) {
        File file = new File(dir, fileName);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A failed status or a missing body becomes an IOException, so it takes the same catch
            // path as network errors.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // contentLength is -1 when the server sends no length; in that case no progress is
            // reported below.
            long total = body.contentLength();
            new File(dir).mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Percent of bytes written: 4096 of 16384 gives 25. done is a long, so
                        // done * 100 cannot overflow an int for large files.
                        callback.onProgress((int) (done * 100 / total));
                    }
                }
            }
            callback.onSuccess(file);
        } catch (Exception e) {
            file.delete();
            callback.onError(e);
        }
    }
}
