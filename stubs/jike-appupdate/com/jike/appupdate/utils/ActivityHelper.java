// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.utils;

import android.app.Activity;

import com.agile.frame.integration.AppManager;

/** The screen in front, for the update dialogs. */
public class ActivityHelper {
    public static Activity getTopActivity() {
        return AppManager.getAppManager().getTopActivity();
    }
}
