package unnamed;

/** An item of a multi-type list: its view type picks the holder that shows it. */
public abstract class AdapterItem {
    public abstract int getViewType();
}
