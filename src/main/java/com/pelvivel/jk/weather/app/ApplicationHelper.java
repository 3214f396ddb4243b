package com.pelvivel.jk.weather.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.lockscreen.receiver.LockActivityStarReceiver;
import com.pelvivel.jk.weather.modules.flash.FlashActivity;
import com.pelvivel.jk.weather.modules.flash.FlashHotActivity;
import com.tencent.mmkv.MMKV;

import unnamed.ActivityCollector;

/**
 * The start-up that waits for the user's consent (FlashActivity calls onCreate once it is given,
 * MainApp at each later start):
 * the key/value store of the keep-alive process, the lock screen's screen-off receiver, and the
 * hot start: when the app comes back to
 * the foreground after at least AppConfigHelper.getHotStartTime() milliseconds away, isHotStart is
 * set and FlashHotActivity shows over the screen the user returns to.
 */
public class ApplicationHelper {
    private static final ApplicationHelper INSTANCE = new ApplicationHelper();

    /** true from a hot start until FlashHotActivity has passed on to the main screen */
    public boolean isHotStart = false;
    private boolean started;
    private int startedActivities;
    private long backgroundSince;

    public static ApplicationHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void onCreate(Application application) {
        if (started) {
            return;
        }
        started = true;
        // called from the start screen once the user consents (it is in the foreground), or by
        // MainApp at start-up when the consent was given before (no screen yet)
        startedActivities = ActivityCollector.isActivityExist(FlashActivity.class) ? 1 : 0;
        MMKV.initialize(application);
        // the screen going off reaches the lock screen only through a receiver registered at run time
        application.registerReceiver(new LockActivityStarReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0 && backgroundSince > 0) {
                    long away = SystemClock.elapsedRealtime() - backgroundSince;
                    if (away >= AppConfigHelper.getHotStartTime()
                            && !(activity instanceof FlashActivity) && !(activity instanceof FlashHotActivity)) {
                        isHotStart = true;
                        activity.startActivity(new Intent(activity, FlashHotActivity.class));
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    backgroundSince = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
