package com.quatatec.zuilaidian.utils.update;

/**
 * The app's update check. Nothing starts a check, so destroy has nothing to release.
 */
public class AppUpdateManager {

    public void destroy() {
    }
}
