package unnamed;

import android.content.Context;

import java.util.UUID;

/** A random id made once for this installation. */
public class DeviceIdUtils {
    public static final String KEY = "device_uuid";

    public static synchronized String getUuid(Context context) {
        String uuid = PreferenceStore.getInstance().getString(KEY, "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PreferenceStore.getInstance().putString(KEY, uuid);
        }
        return uuid;
    }

    /** No IMEI is read (the app asks for no phone permission): the installation id stands for it. */
    public static String getImei(Context context) {
        return getUuid(context);
    }
}
