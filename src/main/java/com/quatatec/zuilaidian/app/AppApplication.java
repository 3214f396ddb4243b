package com.quatatec.zuilaidian.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.utils.callhelper.CallManager;

import java.io.File;

/**
 * The caller-show application: the global context (getInstance), the DI component, the video
 * cache folder, the open-screen stack and the outside libraries the app sets up.
 */
public class AppApplication extends Application {

    private static AppApplication instance;
    private AppComponent appComponent;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ARouter.init(this);
        registerActivityLifecycleCallbacks(CallManager.getInstance());
        File videoDir = new File(getCacheDir(), "video");
        videoDir.mkdirs();
        AppConfig.cacheDir = videoDir.getAbsolutePath() + File.separator;
        appComponent = new AppComponent(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
