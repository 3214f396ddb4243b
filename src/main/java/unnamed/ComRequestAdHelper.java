package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quatatec.adengine.NiuAdEngine;

/**
 * The home top banner: loads its position into the banner container, and while looping asks
 * again every LOOP_MILLIS so a new ad replaces the old one.
 */
public class ComRequestAdHelper {
    public static final long LOOP_MILLIS = 30_000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable reload;

    public void loadTopBannerAd(Activity activity, Fragment fragment, ViewGroup container, ViewGroup textContainer, String position) {
        if (activity == null || container == null) {
            return;
        }
        reload = () -> loadTopBannerAd(activity, fragment, container, textContainer, position);
        NiuAdEngine.getAdsManger().loadAd(activity, position, HomeAdLoader.showIn(container, this::stopLoop));
    }

    public void startLoop() {
        stopLoop();
        if (reload != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reload.run();
                    handler.postDelayed(this, LOOP_MILLIS);
                }
            }, LOOP_MILLIS);
        }
    }

    public void stopLoop() {
        handler.removeCallbacksAndMessages(null);
    }
}
