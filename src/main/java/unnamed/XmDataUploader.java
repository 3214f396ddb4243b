package unnamed;

import android.content.Context;

/** Reports the ad module's data (type, key, data) with the app's statistics, to the log. */
public class XmDataUploader {
    private static final XmDataUploader INSTANCE = new XmDataUploader();

    public static XmDataUploader getInstance() {
        return INSTANCE;
    }

    public void upload(Context context, int type, String key, String data) {
        LogUtils2.i("XmDataUploader", "type: " + type + "; key: " + key + "; data: " + data);
    }
}
