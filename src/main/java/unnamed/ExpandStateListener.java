package unnamed;

/** Hears the news feed at the bottom of a city page fold and unfold. */
public abstract class ExpandStateListener {
    public enum ExpandState {
        EXPANDED, COLLAPSED
    }

    private ExpandState state = ExpandState.EXPANDED;

    public void onStateChanged(ExpandState state) {
        this.state = state;
    }

    public ExpandState getState() {
        return state;
    }
}
