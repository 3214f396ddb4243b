package unnamed;

import android.view.View;

/** The 15-day card's guide builder: the real-scene guide under the names that card calls. */
public class GuideBuilder extends RealSceneGuideBuilder {
    /** Hears the guide appear and go away. */
    public interface Callback extends GuideCallback {
    }

    @Override
    public GuideBuilder setTargetView(View targetView) {
        super.setTargetView(targetView);
        return this;
    }

    /** The dimming of the layer around the target (0-255). */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        setHighlight(overlayTarget);
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        return this;
    }

    public GuideBuilder addComponent(GuideContentView component) {
        setTipsView(component);
        return this;
    }

    public Day16GuideView createGuide() {
        return new Day16GuideView(this);
    }
}
