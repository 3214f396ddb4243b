package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Shows the floating ad of a city page, and lets it slide half aside while the page scrolls. */
public class HomeFloatAnimManager {
    private final ViewGroup floatLayout;
    private boolean animEnabled = true;

    public HomeFloatAnimManager(ViewGroup floatLayout) {
        this.floatLayout = floatLayout;
    }

    public void setInitialState(boolean hidden) {
        if (floatLayout != null && hidden) {
            floatLayout.setVisibility(View.GONE);
        }
    }

    public void showFloat(View adView) {
        if (floatLayout == null) {
            return;
        }
        floatLayout.removeAllViews();
        floatLayout.addView(adView);
        floatLayout.setVisibility(View.VISIBLE);
    }

    public void hideFloat() {
        if (floatLayout != null) {
            floatLayout.removeAllViews();
            floatLayout.setVisibility(View.GONE);
        }
    }

    /** Scrolling (false) slides the ad half aside; idle (true) brings it back. */
    public void setAnimEnabled(boolean enabled) {
        if (floatLayout == null || animEnabled == enabled) {
            return;
        }
        animEnabled = enabled;
        floatLayout.animate().translationX(enabled ? 0 : -floatLayout.getWidth() / 2f).setDuration(200).start();
    }
}
