package unnamed;

import com.alibaba.sdk.android.oss.model.GetObjectResult;

/** Progress and answer of an OssDownloader download. */
public interface OssDownloadCallback {
    void onSuccess(GetObjectResult getObjectResult, String filePathName);

    default void onProgress(long downloadIndex, long downloads) {
    }

    void onFailed(String code, String msg);
}
