// Stand-in for the maker's ad-aggregation SDK com.bison.advert, which no registry serves: it
// loads no ad, so its listeners are never called from here.
package com.bison.advert.opensdk;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
