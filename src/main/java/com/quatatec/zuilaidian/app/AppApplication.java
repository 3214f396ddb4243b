package com.quatatec.zuilaidian.app;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.Utils;
import com.pelvivel.push.GeekPush;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.receiver.IncomingCallService;
import com.quatatec.zuilaidian.utils.callhelper.CallManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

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
        registerRoutes();
        ARouter.init(this);
        GeekPush.register();
        registerActivityLifecycleCallbacks(CallManager.getInstance());
        // the phone-state watcher of the incoming-call window; it needs the phone state to listen
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.startForegroundService(this, new Intent(this, IncomingCallService.class));
        }
        File videoDir = new File(getCacheDir(), "video");
        videoDir.mkdirs();
        AppConfig.cacheDir = videoDir.getAbsolutePath() + File.separator;
        appComponent = new AppComponent(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * ARouter finds the route tables its annotation processor wrote by scanning the APK's dex
     * files, unless its cache (the library's own SharedPreferences, kept per app version) names
     * them. A build without dex files fills that cache with the tables: this module's and
     * arouter-api's own (its interceptor and autowired services).
     */
    private void registerRoutes() {
        String prefix = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                            prefix + Consts.SUFFIX_ROOT + Consts.SEPARATOR + "callshow",
                            prefix + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR + "callshow",
                            prefix + Consts.SUFFIX_ROOT + Consts.SEPARATOR + "arouterapi",
                            prefix + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR + "arouterapi")))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
