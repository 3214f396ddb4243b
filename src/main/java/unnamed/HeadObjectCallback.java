package unnamed;

import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;

/** Answer of OssDownloader.headObject: the object's metadata, or why there is none. */
public interface HeadObjectCallback {
    void onSuccess(HeadObjectRequest request, HeadObjectResult result);

    void onFailed(String errorCode, String message);
}
