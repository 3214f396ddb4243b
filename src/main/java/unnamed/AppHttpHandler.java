/*
 * Framework hook that passes every response through unchanged and, before each request, adds a
 * token header taken from UserInfoManager.
 */
package unnamed;

import android.content.Context;

import com.agile.frame.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** The app's hook on every API request and answer: a request carries the signed-in user's token. */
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
        String token = UserInfoManager.getInstance().getToken();
        // With a null or empty token the request goes out as it was. Otherwise a copy is built
        // whose token header replaces any existing one.
        return android.text.TextUtils.isEmpty(token) ? request : request.newBuilder().header("token", token).build();
    }
}
