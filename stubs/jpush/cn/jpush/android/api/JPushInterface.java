// Stand-in for the JPush client SDK, which no registry serves and which needs native code and
// the push server: there is no push channel here, so an opened notification is only logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {
    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /** Would tell the push server that the notification msgId was opened from the ROM channel. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.d(TAG, "notification opened, not reported (no push server): " + msgId + " via " + whichPushSDK);
    }
}
