package unnamed;

import android.app.Activity;
import android.app.Application;

import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.ad.listener.AdListenerHelper;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;

/**
 * The ad engine as some screens name it: whether the server config opens a position, and loading
 * one through NiuAdEngine.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        NiuAdEngine.refAdConfig(application);
    }

    public boolean isAdOpen(String position) {
        ConfigBean.AdListBean bean = AdsConfig.getInstance(NiuAdEngine.getContext()).getConfig(position);
        return bean != null && bean.getIsOpen() == 1;
    }

    /** A null listener only logs the outcome. */
    public void loadAd(Activity activity, String position, AdListener listener) {
        NiuAdEngine.getAdsManger().loadAd(activity, position, listener != null ? listener : new AdListenerHelper() {
            @Override
            public void adSuccess(AdInfo adInfo) {
            }
        });
    }
}
