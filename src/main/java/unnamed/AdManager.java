package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.listener.AdListener;

/** The debug screens' hand on the ad engine: load a position, or refresh the positions' config. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Reads the stored ad configuration again (after an environment switch). */
    public void init(Application application) {
        NiuAdEngine.refAdConfig(application);
    }

    /** Loads the position; with no position, refreshes the configuration instead. */
    public void loadAd(Activity activity, String adPosition, AdListener listener) {
        if (TextUtils.isEmpty(adPosition)) {
            NiuAdEngine.refAdConfig(activity);
            return;
        }
        NiuAdEngine.getAdsManger().loadAd(activity, adPosition, listener);
    }
}
