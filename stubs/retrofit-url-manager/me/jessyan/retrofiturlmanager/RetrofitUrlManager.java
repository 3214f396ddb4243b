// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager), which no registry serves:
// only the members the app calls, written from its callers.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * Switches a request's base URL by domain name. The app registers no domain name, so every
 * request keeps the base URL Retrofit gives it and the builder is handed back as it is.
 */
public final class RetrofitUrlManager {
    private static final RetrofitUrlManager sInstance = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return sInstance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
