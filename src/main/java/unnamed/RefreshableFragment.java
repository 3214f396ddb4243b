package unnamed;

/** A page that can load its data again: retry after an error, or an update forced from outside. */
public interface RefreshableFragment {
    void retry();

    void forceUpdate();
}
