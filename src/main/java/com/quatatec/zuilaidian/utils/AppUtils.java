package com.quatatec.zuilaidian.utils;

import android.text.TextUtils;

import com.quatatec.zuilaidian.utils.prefs.CallSettings;

/**
 * Whether an account is signed in (a login token is kept).
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(new CallSettings().getToken());
    }
}
