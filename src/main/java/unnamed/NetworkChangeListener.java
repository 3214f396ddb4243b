package unnamed;

/** Hears the network come and go. */
public interface NetworkChangeListener {
    void onNetworkChanged(boolean isConnected);
}
