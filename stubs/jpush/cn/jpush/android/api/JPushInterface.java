// Stand-in for the JPush client SDK, which no registry serves and which needs native code and
// the push server: there is no push channel here. init registers nothing (no registration id, so
// no REGISTRATION broadcast), and an opened notification is only logged. The action and extra
// names are the ones the SDK's broadcasts carry, so receivers written for it read them unchanged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private JPushInterface() {
    }

    /** Would connect to the push server and register this device; there is none. */
    public static void init(Context context) {
        Log.d(TAG, "init: no push server, not registered");
    }

    /** Empty until the device is registered, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Would tell the push server that the notification msgId was opened from the ROM channel. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.d(TAG, "notification opened, not reported (no push server): " + msgId + " via " + whichPushSDK);
    }
}
