package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quatatec.adengine.NiuAdEngine;

/**
 * A card's text-chain ad: loads the position into its frame, which shows only when an ad arrives.
 * The frame holds one ad, so start and stop (the card's carousel going on and off) have no
 * rotation of their own to drive.
 */
public class TextChainAdHelper {
    public void start() {
    }

    public void stop() {
    }

    public void loadAd(Context context, ViewGroup container, String position) {
        if (!(context instanceof android.app.Activity) || container == null) {
            return;
        }
        NiuAdEngine.getAdsManger().loadAd((android.app.Activity) context, position, HomeAdLoader.showIn(container, null));
    }
}
