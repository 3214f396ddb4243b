/*
 * Reads a distribution channel name from the app's own installed APK by opening it as a zip
 * archive and looking for an entry whose name starts with a key, which defaults to
 * DEFAULT_CHANNEL. The channel is cut from that entry's name. When no entry matches, the archive
 * can't be read, or nothing follows the key, the result falls back to wt_test. Only a missing
 * application context gives an empty string instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.pelvivel.jk.weather.app.MainApp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    public static final String DEFAULT_CHANNEL = "cztchannel";

    public static String getChannel() {
        return readChannel(DEFAULT_CHANNEL);
    }

    public static String readChannel(String channelKey) {
        Context context = MainApp.getContext();
        if (context == null) {
            return "";
        }
        String channel = null;
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = "" + channelKey;
        ZipFile apkZip = null;

        try {
            apkZip = new ZipFile(apkPath);
            Enumeration fileList = apkZip.entries();
            channel = "";

            while(fileList.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)fileList.nextElement();
                String elativePath = entry.getName();
                // Names are matched from the archive root, and the first match in enumeration
                // order wins.
                if (elativePath.startsWith(prefix)) {
                    channel = elativePath;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read is treated like "no entry found", so the fallback below still applies.
            channel = "";
        } finally {
            try {
                if (apkZip != null) {
                    apkZip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // The channel is the part of the entry name after the first underscore
        String result = "";
        // Example: the entry cztchannel_abc_1 gives abc_1, because only the first underscore is
        // cut. cztchannel_ splits to a single piece, since split drops trailing empty parts, so
        // the fallback is used.
        String[] keys = channel.split("_");
        if (keys != null && keys.length >= 2) {
            result = channel.substring(keys[0].length() + 1);
        }

        if (TextUtils.isEmpty(result)) {
            result = "wt_test";
        }

        return result;
    }


}
