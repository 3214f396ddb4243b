package com.quatatec.netlibrary;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.UrlConfig;

/** The news services' Retrofit (Gson, RxJava 2), on the server of UrlConfig's setting. */
public class XNOkHttpWrapper {
    private static final XNOkHttpWrapper INSTANCE = new XNOkHttpWrapper();
    private final OkHttpClient client = new OkHttpClient();
    private Retrofit retrofit;

    public static XNOkHttpWrapper getInstance() {
        return INSTANCE;
    }

    /** Built again when the base URL setting has changed. */
    public synchronized Retrofit getRetrofit() {
        String baseUrl = UrlConfig.getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return retrofit;
    }
}
