package unnamed;

import android.content.Context;

import com.agile.frame.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** The app's hook on every API request and answer; both pass unchanged. */
public class AppHttpHandler implements GlobalHttpHandler {
    private final Context context;

    public AppHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }
}
