// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.agile.frame.delegate.AppLifecycles;
import com.agile.frame.di.component.AppComponent;
import com.agile.frame.di.component.DaggerAppComponent;
import com.agile.frame.di.module.GlobalConfigModule;
import com.agile.frame.integration.ActivityLifecycle;
import com.agile.frame.integration.AppManager;
import com.agile.frame.integration.ConfigModule;
import com.agile.frame.integration.FragmentLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application base. It loads the ConfigModules the manifest names
 * (&lt;meta-data android:name="&lt;class&gt;" android:value="ConfigModule"/&gt;), builds the
 * AppComponent from their options and registers their lifecycle callbacks beside the framework's.
 */
public class BaseApplication extends Application {
    private static final String CONFIG_MODULE_VALUE = "ConfigModule";

    private static Application sApplication;

    private final List<ConfigModule> mModules = new ArrayList<>();
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    public static Context getContext() {
        return sApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplication = this;
        mModules.addAll(parseConfigModules(base));
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(base, mAppLifecycles);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
        List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
        fragmentLifecycles.add(new FragmentLifecycle());
        for (ConfigModule module : mModules) {
            module.applyOptions(this, builder);
            module.injectActivityLifecycle(this, activityLifecycles);
            module.injectFragmentLifecycle(this, fragmentLifecycles);
        }
        mAppComponent = new DaggerAppComponent(this, builder.build());
        registerActivityLifecycleCallbacks(new ActivityLifecycle(AppManager.getAppManager(), fragmentLifecycles));
        for (ActivityLifecycleCallbacks lifecycle : activityLifecycles) {
            registerActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    @NonNull
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    private static List<ConfigModule> parseConfigModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    if (CONFIG_MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to load the ConfigModules named in the manifest", e);
        }
        return modules;
    }
}
