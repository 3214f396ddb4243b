package unnamed;

import android.view.View;

/** Builds the real-scene guide: which view to highlight, how, and the tip under it. */
public class RealSceneGuideBuilder {
    /** Hears the guide appear and go away. */
    public interface GuideCallback {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int radius;
    /** The dimming of the layer around the target (0-255). */
    int alpha = 170;
    boolean highlight;
    boolean dismissOnTouch;
    GuideClickHelper tips;
    GuideCallback callback;

    public RealSceneGuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public RealSceneGuideBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public RealSceneGuideBuilder setHighlight(boolean highlight) {
        this.highlight = highlight;
        return this;
    }

    public RealSceneGuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public RealSceneGuideBuilder setTipsView(GuideClickHelper tips) {
        this.tips = tips;
        return this;
    }

    public RealSceneGuideBuilder setCallback(GuideCallback callback) {
        this.callback = callback;
        return this;
    }

    public RealSceneGuideView build() {
        return new RealSceneGuideView(this);
    }
}
