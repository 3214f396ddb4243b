package unnamed;

/** Told whether the device is connected after each connectivity change (NetworkConnectChangedReceiver). */
public interface NetworkChangeListener {
    void onNetworkChanged(boolean isConnected);
}
