package unnamed;

/** The tip of the 15-day card's guide; release lets it go with the guide. */
public class GuideContentView extends GuideClickHelper {
    public void release() {
        dismiss();
    }
}
