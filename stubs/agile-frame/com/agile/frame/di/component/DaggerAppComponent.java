// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.di.component;

import android.app.Application;

import com.agile.frame.di.module.GlobalConfigModule;
import com.agile.frame.http.GlobalHttpHandler;
import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.integration.RepositoryManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The AppComponent, written by hand in the style Dagger generates: each object is built once,
 * on first use, from the app's GlobalConfigModule. Retrofit takes the configured base URL, an
 * OkHttp client that runs the GlobalHttpHandler, RxJava 2 calls and Gson.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Application application;
    private final GlobalConfigModule module;
    private Gson gson;
    private OkHttpClient okHttpClient;
    private IRepositoryManager repositoryManager;
    private RxErrorHandler rxErrorHandler;
    private ImageLoader imageLoader;

    public DaggerAppComponent(Application application, GlobalConfigModule module) {
        this.application = application;
        this.module = module;
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public AppManager appManager() {
        return AppManager.getAppManager();
    }

    @Override
    public synchronized Gson gson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            if (module.gsonConfiguration != null) {
                module.gsonConfiguration.configGson(application, builder);
            }
            gson = builder.create();
        }
        return gson;
    }

    @Override
    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            GlobalHttpHandler handler = module.globalHttpHandler;
            if (handler != null) {
                builder.addInterceptor(chain -> {
                    Request request = handler.onHttpRequestBefore(chain, chain.request());
                    Response response = chain.proceed(request);
                    ResponseBody body = response.body();
                    String httpResult = null;
                    if (body != null) {
                        // read whole, then handed on again, so the caller still gets the body
                        httpResult = body.string();
                        response = response.newBuilder()
                                .body(ResponseBody.create(body.contentType(), httpResult)).build();
                    }
                    return handler.onHttpResultResponse(httpResult, chain, response);
                });
            }
            if (module.okhttpConfiguration != null) {
                module.okhttpConfiguration.configOkhttp(application, builder);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    @Override
    public synchronized IRepositoryManager repositoryManager() {
        if (repositoryManager == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(module.baseUrl)
                    .client(okHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson()));
            if (module.retrofitConfiguration != null) {
                module.retrofitConfiguration.configRetrofit(application, builder);
            }
            repositoryManager = new RepositoryManager(builder.build());
        }
        return repositoryManager;
    }

    @Override
    public synchronized RxErrorHandler rxErrorHandler() {
        if (rxErrorHandler == null) {
            rxErrorHandler = RxErrorHandler.builder()
                    .with(application)
                    .responseErrorListener(module.responseErrorListener)
                    .build();
        }
        return rxErrorHandler;
    }

    @Override
    public synchronized ImageLoader imageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(module.imageLoaderStrategy);
        }
        return imageLoader;
    }
}
