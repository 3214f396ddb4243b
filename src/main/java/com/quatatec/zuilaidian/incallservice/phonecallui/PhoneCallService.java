/*
 * An InCallService that the telecom system binds for calls and that feeds CallController.
 * onCallAdded registers a state callback on the call, publishes the call and this service through
 * CallController's static fields, starts listening for wired headset plugs and, for ringing or
 * connecting calls, stores the call type, posts a persistent notification and opens
 * PhoneCallActivity. The callback marks the call connected when it becomes active and closes
 * PhoneCallActivity when it disconnects. onCallRemoved moves CallController to a remaining call
 * and, once none remain, cancels the notification and drops the headset receiver.
 */
package com.quatatec.zuilaidian.incallservice.phonecallui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.callhelper.CallManager;

import org.greenrobot.eventbus.EventBus;

/**呼叫电话服务*/
@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneCallService extends InCallService {
    public final String TAG = PhoneCallService.class.getSimpleName();
    private BroadcastReceiver headsetReceiver = null;
    /**
     * Updated by the headset receiver; false until a plug broadcast arrives.
     */
    private boolean headsetConnected = false;
    /**
     * One fixed ID, so each showNotification replaces the previous notification and
     * cancelNotification removes it.
     */
    private static int NOTIFICATION_ID = 10086;
    private static String CHANNEL_ID = "10086";
    private static String CHANNEL_NAME = "来去电通知";
    private TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;

    public enum CallType {
        CALL_IN, //打电话进来
        CALL_OUT //给电话人打去
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        Log.d(TAG, "onCallAdded");
        // State changes of this call reach callCallback only after this; onCallRemoved unregisters
        // it.
        call.registerCallback(callCallback);
        CallController.currentCall = call;
        CallController.service = this;

        // The guard inside keeps a second added call from registering another receiver while one
        // exists.
        registerHeadsetReceiver();

        //如果状态是打进来的则显示来电界面，如果是打出去的则显示去电界面
        int state = call.getState();

        // Only ringing (incoming) and connecting (outgoing) calls open the call screen; a call
        // added in another state, such as dialing or active, is tracked but shows nothing.
        CallType callType = null;
        if (state == Call.STATE_RINGING) {
            callType = CallType.CALL_IN;
        } else if (state == Call.STATE_CONNECTING) {
            callType = CallType.CALL_OUT;
        }

        if (callType != null) {
            // A call with no handle gets an empty number; otherwise the scheme-specific part of
            // the handle URI is the number, so tel:123 gives 123.
            String phoneNumber = call.getDetails().getHandle() == null ? ""
                    : call.getDetails().getHandle().getSchemeSpecificPart();
            // Set before showNotification, which reads it into the notification intent.
            CallController.callType = callType;
            // Failures from the notification or the activity launch are caught and logged, so they do not
            // leave the telecom callback. callType has already been stored by then.
            try {
                showNotification(phoneNumber);
                PhoneCallActivity.launchCallActivity(this, phoneNumber, callType);
            } catch (Exception e) { Log.e(TAG, "showing call screen failed", e); }
            Log.d(TAG, "callType is not null");
        }
    }

    /**
     * The notification is cancelled and the receiver unregistered only when a headset receiver
     * exists and no call remains. currentCall moves to a remaining call, or is cleared, when it was
     * the removed call.
     */
    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        // A removed call no longer reports state changes to this service.
        call.unregisterCallback(callCallback);
        if (CallController.currentCall == call) {
            // When the removed call was the current one, the first remaining call takes its place
            // so the controller keeps acting on a live call.
            CallController.currentCall = getCalls().isEmpty() ? null : getCalls().get(0);
        }
        if (headsetReceiver != null && getCalls().isEmpty()) {
            try {
                cancelNotification();
                unregisterReceiver(headsetReceiver);
            } catch (Exception e) { e.printStackTrace(); }
            // Nulled so the next onCallAdded registers a fresh receiver.
            headsetReceiver = null;
        }
        Log.d(TAG, "onCallRemoved");
    }

    private Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            super.onStateChanged(call, state);
            // Other states, such as dialing or holding, are ignored.
            switch (state) {
                case Call.STATE_ACTIVE:
                    CallController.markConnected();
                    break;

                case Call.STATE_DISCONNECTED:
                    try {
                        // Closes any open PhoneCallActivity through CallManager; a failure is
                        // printed and does not leave the callback.
                        CallManager.getInstance().finishActivity(PhoneCallActivity.class);
                    } catch (Exception e) { e.printStackTrace(); }
                    break;
            }
        }
    };

    public void showNotification(String title) {
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return;
        // Notification channels exist only from Android O; creating one again with the same ID
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, PhoneCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The call type travels under the EXTRA_MIME_TYPES key and the number under
        // EXTRA_PHONE_NUMBER, so PhoneCallActivity must read those keys.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, CallController.callType);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, title);
        // From Android 12 a PendingIntent must state its mutability, which FLAG_IMMUTABLE does
        // here.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.applogo)
				.setContentTitle("最来电通话中")
                .setContentText(title)
                .setAutoCancel(false)
                .setShowWhen(true)
                .setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification through clear-all, so it goes away only through
        // cancelNotification once the last call ends.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        manager.notify(NOTIFICATION_ID, notification);
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return;
        try {
            // Errors are ignored so onCallRemoved still goes on to unregister the headset
            // receiver.
            manager.cancel(NOTIFICATION_ID);
        } catch (Exception e) { }
    }
    private void registerHeadsetReceiver() {
        // At most one receiver exists; it stays registered across calls until onCallRemoved finds
        // no call left.
        if (headsetReceiver != null)
            return;
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.d(TAG, "registerHeadsetReceiver, action == " + action);
                // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current
                // plug state at once; a "state" extra of 0 means unplugged and 1 plugged, and
                // other values or a missing extra change nothing.
                if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                    if (intent.hasExtra("state")) {
                        if (intent.getIntExtra("state", 0) == 0) {
                            Log.d(TAG, "headset not connected");
                            headsetConnected = false;
                            EventBus.getDefault().post(new HeadsetEvent(false));
                        }
                        else if (intent.getIntExtra("state", 0) == 1) {
                            Log.d(TAG, "headset connected");
                            headsetConnected = true;
                            EventBus.getDefault().post(new HeadsetEvent(true));
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, filter);
    }

    public boolean isHeadsetConnected() {
        // CallController.switchAudioRoute reads this to choose the wired headset over the
        // earpiece.
        return this.headsetConnected;
    }

    private void registerPhoneStateListener() {
        // Watches the telephony call state as a second route to CallController.markConnected, next
        // to the telecom call callback.
        telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new CallStateListener();
        //注册通话状态的回调
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    // 监听通话的状态的类
    class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // OFFHOOK covers dialing, active and held calls, so this can mark the call
                // connected before telecom reports it active; other states are ignored.
                case TelephonyManager.CALL_STATE_OFFHOOK: // 拨号、通话中状态
                    System.out.println("yangl:CALL_STATE_OFFHOOK");
                    CallController.markConnected();
                    break;
            }
        }
    }
}
