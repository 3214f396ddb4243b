/*
 * Walks the network interfaces and saves the first non-loopback IPv4 address found under KEY_IP in
 * the preference store; when none is found or listing fails, the stored value stays as it was.
 */
package unnamed;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The device's IP address, kept for the request headers (the first non-loopback IPv4 address). */
public class IpFetcher {
    public static final String KEY_IP = "device_ip";
    private static final IpFetcher INSTANCE = new IpFetcher();

    public static IpFetcher getInstance() {
        return INSTANCE;
    }

    public void requestIp(Context context, int retry) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped; the return after the first save
                    // ends both loops.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        PreferenceStore.getInstance().putString(KEY_IP, address.getHostAddress());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // A null interface list makes Collections.list throw, which lands here too; any
            // failure is only logged.
            LogUtils2.e("IpFetcher", "no address: " + e);
        }
    }
}
