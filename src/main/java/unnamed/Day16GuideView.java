package unnamed;

/** The 15-day card's guide layer, as the real-scene guide shows it. */
public class Day16GuideView extends RealSceneGuideView {
    Day16GuideView(GuideBuilder builder) {
        super(builder);
    }
}
