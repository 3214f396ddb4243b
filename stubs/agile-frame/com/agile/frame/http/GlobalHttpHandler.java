// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's hooks on every request of the framework's OkHttp client: onHttpRequestBefore may
 * change the request before it goes out, onHttpResultResponse sees the body text of each answer
 * and may hand back another response.
 */
public interface GlobalHttpHandler {
    @NonNull
    Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response);

    @NonNull
    Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request);
}
