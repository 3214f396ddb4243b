package com.quatatec.keeplive.keeplive;

import android.app.Application;

import unnamed.NotificationHelper;

/**
 * Keeps the app's resident weather notification up while the keep-alive switch is on; the lock
 * screen flag says whether the lock-screen page may be shown.
 */
public class XNKeepAliveManager {
    private static XNKeepAliveManager instance;
    private boolean lockActivity;
    private boolean working;

    public static synchronized XNKeepAliveManager getInstance(Application application) {
        if (instance == null) {
            instance = new XNKeepAliveManager();
        }
        return instance;
    }

    public XNKeepAliveManager isUserLockActivity(boolean lockActivity) {
        this.lockActivity = lockActivity;
        return this;
    }

    public boolean isLockActivity() {
        return lockActivity;
    }

    public void startWork(Application application) {
        working = true;
        NotificationHelper.getInstance().start(application);
    }

    public void updateNotify(Application application) {
        if (working) {
            NotificationHelper.getInstance().refresh();
        }
    }

    public void stopWork(Application application) {
        working = false;
        NotificationHelper.getInstance().cancel();
    }
}
