package unnamed;

/** Told how a share ended (CustomShareView). */
public interface ShareCallback {
    void onShareResult(Object... results);
}
