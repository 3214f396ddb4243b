package unnamed;

import android.view.View;

import java.util.List;

/**
 * Receives ad views as they load: a batch of views (the life-card positions), or one view to show
 * and the news that the ad was closed or gave none (the detail banner).
 */
public interface AdViewCallback {

    void onLoaded(List<View> adViews);

    default void showAdView(View adView) {
    }

    default void onAdClosed() {
    }
}
