package unnamed;

import android.content.Context;

import java.io.IOException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;

/** Where every request error the RxErrorHandler sees ends up: logged, and a network failure told to the user. */
public class AppResponseErrorListener implements ResponseErrorListener {
    private static final String TAG = "AppResponseError";

    @Override
    public void handleResponseError(Context context, Throwable t) {
        if (t instanceof HttpException) {
            LogUtils2.e(TAG, "server error " + ((HttpException) t).code() + ": " + t.getMessage());
        } else if (t instanceof IOException) {
            LogUtils2.e(TAG, "network error: " + t);
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils2.show("网络连接失败，请检查网络");
            }
        } else {
            LogUtils2.e(TAG, "request error: " + t);
        }
    }
}
