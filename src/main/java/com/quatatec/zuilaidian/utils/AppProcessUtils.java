/*
 * Static helpers that ask Android's PackageManager and ActivityManager about installed packages
 * and about this app's own process and tasks. bringAppToFront first calls isAppInForeground. Only
 * when that returns false does it look through the running tasks for one whose top activity
 * belongs to this package and move that task to the front. No state is kept between calls.
 */
package com.quatatec.zuilaidian.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppProcessUtils {

    /**
     * Scans every installed package one by one, including packages the flag reports as uninstalled
     * but with data kept. packageName must not be null because it is trimmed first. A blank name
     * returns false without querying.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Determine if package exists
        if (!"".equals(packageName.trim())) {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo packageInfo : packages) {
                // The match uses the untrimmed name, so " com.x " passes the blank check but never
                // equals an installed package name.
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 若app不在前台，则将其任务切换到前台
     *
     * @param context 上下文
     */
    public static void bringAppToFront(Context context) {
        // The whole lookup sits inside try so that any exception, such as a refused task move or a
        // task with no top activity, is swallowed and leaves the task order unchanged.
        try {
            if (!AppProcessUtils.isAppInForeground(context)) {
                final String packageName = context.getPackageName();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the first 100 tasks are examined; the first one whose top activity is in
                // this package is moved and the loop stops.
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo info : list) {
                    if (info.topActivity.getPackageName().equals(packageName)) {
                        am.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        break;
                    }
                }

            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 判断app是否在前台
     *
     * @param context 上下文
     * @return app是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // A process counts only if it has foreground importance and also carries the name of
            // this app's main process, so foreground work in any other process returns false.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
