/*
 * Supplies the app's settings to the com.agile.frame framework through its ConfigModule hooks:
 * network defaults for Retrofit, OkHttp and Gson, plus activity, application and fragment
 * lifecycle callbacks to register. Each method only adds to the builder or list the framework
 * passes in, and the framework decides when they run.
 */
package com.pelvivel.jk.weather.config;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.agile.frame.delegate.AppLifecycles;
import com.agile.frame.di.module.GlobalConfigModule;
import com.agile.frame.integration.ConfigModule;
import com.pelvivel.jk.weather.impl.FragmentLifecycleCallbacksImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import unnamed.UrlConfig;
import unnamed.AppImageLoaderStrategy;
import unnamed.AppActivityLifecycle;
import unnamed.AppLifecycle;
import unnamed.AppHttpHandler;
import unnamed.AppResponseErrorListener;

/**
 * ================================================
 * app 的全局配置信息在此配置
 *
 * ================================================
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // The base URL is read from UrlConfig when applyOptions runs. Gson writes null fields and
        // serializes maps with complex keys as key-value arrays. OkHttp gets a 10-second write
        // timeout, and ProgressManager and RetrofitUrlManager both attach to the same OkHttp
        // builder, so they apply to the client built from it; the Retrofit hook is left empty.
        builder
                .baseurl(UrlConfig.getBaseUrl()) //域名
                .imageLoaderStrategy(new AppImageLoaderStrategy()) //图片加载策略
                .globalHttpHandler(new AppHttpHandler(context)) //用来处理 http 响应结果
                .responseErrorListener(new AppResponseErrorListener()) //用来处理请求中全局错误的监听
                .gsonConfiguration((context1, gsonBuilder) -> gsonBuilder
                        .serializeNulls()
                        .enableComplexMapKeySerialization())
                .retrofitConfiguration((context1, retrofitBuilder) -> {
                })
                .okhttpConfiguration((context1, okhttpBuilder) -> {
                    //这里可以自己自定义配置Okhttp的参数
                    okhttpBuilder.writeTimeout(10, TimeUnit.SECONDS);
                    //使用一行代码监听 Retrofit／Glide 的上传下载进度
                    ProgressManager.getInstance().with(okhttpBuilder);
                    //这里是为了方便切换多 baseurl,如有需要请自行配置
                    RetrofitUrlManager.getInstance().with(okhttpBuilder);
                });
    }

    /**
     * Each inject method appends one callback to the list the framework supplies and leaves
     * existing entries in place.
     */
    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //这里可以给框架外部注入 ActivityLifecycle
        lifecycles.add(new AppActivityLifecycle());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        //这里可以给框架外部注入 Application 的生命周期回调
        lifecycles.add(new AppLifecycle());
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //这里可以给框架外部注入 Fragment 的生命周期回调
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }
}
