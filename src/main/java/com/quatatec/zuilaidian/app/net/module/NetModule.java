/*
 * Each newRequest call builds a fresh OkHttp client and Retrofit instance, so it reads the server
 * address from the system property at that moment. The returned ApiService sends every request
 * through an interceptor that reads the token when the request runs, not when the service was
 * built. Calls are subscribed on the io scheduler, so callers must move back to the main thread
 * before touching views.
 */
package com.quatatec.zuilaidian.app.net.module;

import android.app.Application;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's ApiService. The server's address is the system property
 * "callshow.server.url", by default this machine (http://localhost:8080/). Requests run on the
 * io scheduler and carry the signed-in account's token.
 */
public class NetModule {

    /**
     * This property is read on each newRequest call, so a value set beforehand applies to the next
     * service built.
     */
    public static final String SERVER_URL_PROPERTY = "callshow.server.url";
    private static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    private final Application application;

    public NetModule(Application application) {
        this.application = application;
    }

    public ApiService newRequest() {
        // One settings object per service: the interceptor asks it for the token on every request,
        // so a token saved after this service was built is still sent.
        CallSettings settings = new CallSettings();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = settings.getToken();
                    // With no token, the request goes out unchanged rather than with an empty
                    // header; header() replaces any token header already on the request.
                    if (token != null) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // Retrofit's baseUrl must end in "/": the default does, but a property value without one
        // makes this build throw IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService.class);
    }
}
