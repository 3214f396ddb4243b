// Stand-in for the Umeng share and sign-in SDK, which no registry serves: it shares nothing and
// signs nobody in; each share and sign-in reports the error "not available" to the caller's
// listener.
package com.umeng.socialize.utils;

import android.content.Context;

/** The application context the SDK keeps once UMShareAPI.get has been called. */
public final class ContextUtil {
    private static Context context;

    private ContextUtil() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }
}
