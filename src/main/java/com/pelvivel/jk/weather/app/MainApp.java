package com.pelvivel.jk.weather.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.agile.frame.app.BaseApplication;

import unnamed.ChannelHelper;

/**
 * The weather app's Application on the framework's BaseApplication, which builds the AppComponent
 * from the ConfigModule the manifest names (config/GlobalConfiguration). Here: the static app and
 * context, a main-thread handler (post/postDelay/removeTask), the background flag and the channel.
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
