// Stand-in for the bison ad SDK (com.bison.advert, the maker's internal ad SDK), which no registry
// serves: its tracking reporter, plain, sends no report (an ad service is not rebuilt).
package unnamed;

import android.content.Context;

import com.bison.advert.opensdk.LogUtil;

public final class TrackingReporter {
    private TrackingReporter() {
    }

    /** type 1: the ad loaded, 3: the ad was shown; the URLs are not called. */
    public static void report(Context context, String[] urls, int type) {
        LogUtil.d("TrackingReporter", "not reported: type " + type);
    }
}
