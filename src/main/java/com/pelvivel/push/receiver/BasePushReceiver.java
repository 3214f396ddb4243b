/*
 * Routes the push channel's broadcasts to three abstract callbacks that a subclass implements. An
 * opened notification and a custom message each become a PushMsg built from the broadcast's
 * extras. A registration id becomes a PushCommand of type TYPE_REGISTER. Other actions are only
 * logged.
 */
package com.pelvivel.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvivel.push.entity.PushCommand;
import com.pelvivel.push.entity.PushMsg;
import com.pelvivel.push.log.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Turns the push channel's (JPush) broadcasts into the app's callbacks: an opened notification,
 * a custom message, and the result of registering this device. Declare the subclass in the
 * manifest with the JPush actions and the app's package as category.
 */
public abstract class BasePushReceiver extends BroadcastReceiver {

    public abstract void onReceiveNotificationClick(Context context, PushMsg pushMsg);

    public abstract void onReceiveMessage(Context context, PushMsg pushMsg);

    public abstract void onCommandResult(Context context, PushCommand pushCommand);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with no extras gets an empty Bundle, so each field read below comes back null
        // instead of failing.
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        LogUtils.d("push broadcast: " + action);
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            // A notification uses its title and alert text; keyValue is null in both message
            // cases, and the payload arrives only as the extras JSON.
            onReceiveNotificationClick(context, new PushMsg(extras.getString(JPushInterface.EXTRA_MSG_ID),
                    extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE), extras.getString(JPushInterface.EXTRA_ALERT),
                    extras.getString(JPushInterface.EXTRA_EXTRA), null));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            // A custom message reads the message title and body keys instead of the notification
            // ones.
            onReceiveMessage(context, new PushMsg(extras.getString(JPushInterface.EXTRA_MSG_ID),
                    extras.getString(JPushInterface.EXTRA_TITLE), extras.getString(JPushInterface.EXTRA_MESSAGE),
                    extras.getString(JPushInterface.EXTRA_EXTRA), null));
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            String registrationId = extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // Success depends only on the id. A non-empty id gives (TYPE_REGISTER, RESULT_OK, id);
            // a null or empty one gives RESULT_FAILED with that value as the response.
            onCommandResult(context, new PushCommand(PushCommand.TYPE_REGISTER,
                    TextUtils.isEmpty(registrationId) ? PushCommand.RESULT_FAILED : PushCommand.RESULT_OK, registrationId));
        }
    }
}
