package com.pelvivel.jk.weather.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.agile.frame.app.BaseApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.ChannelHelper;
import unnamed.PreferenceStore;

/**
 * The weather app's Application on the framework's BaseApplication, which builds the AppComponent
 * from the ConfigModule the manifest names (config/GlobalConfiguration). Here: the static app and
 * context, a main-thread handler (post/postDelay/removeTask), the background flag, the channel and
 * ARouter (its routes: FlashHotActivity, the ad module's callback service).
 */
public class MainApp extends BaseApplication {
    public static Application sApplication;
    /** true while the app is in the background (set by AppActivityLifecycle) */
    public static boolean sBackgroudStatus = false;
    private static Handler sHandler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerRoutes();
        ARouter.init(this);
        if (PreferenceStore.getInstance().getBoolean("user_click_protocol", false)) {
            ApplicationHelper.getInstance().onCreate(this);
        }
    }

    /**
     * ARouter finds the route tables its annotation processor wrote by scanning the APK's dex
     * files, unless its cache (the library's own SharedPreferences, kept per app version) names
     * them. A build without dex files fills that cache with the tables: this module's and
     * arouter-api's own.
     */
    private void registerRoutes() {
        String prefix = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                            prefix + Consts.SUFFIX_ROOT + Consts.SEPARATOR + "weather",
                            prefix + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR + "weather",
                            prefix + Consts.SUFFIX_ROOT + Consts.SEPARATOR + "arouterapi",
                            prefix + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR + "arouterapi")))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context getContext() {
        return sApplication;
    }

    private static Handler handler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelay(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void removeTask(Runnable task) {
        handler().removeCallbacks(task);
    }

    public static String getChannelName() {
        return ChannelHelper.getChannel();
    }
}
