/*
 * Runs as a service that listens for telephony call-state changes and shows a floating
 * incoming-call window for numbers that have a video. The listener is registered in onCreate and
 * removed in onDestroy; it compares each new state with lastCallState to tell ringing, answered,
 * outgoing and hung-up calls apart, keeps the last non-empty number and records tracking events.
 * The window opened on ringing is kept in callWindow and closed on the return to idle or by its
 * own refuse and accept callbacks. A static helper separately shows a call-ad window with call and
 * message actions.
 */
package com.quatatec.zuilaidian.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.b.a.h;
import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.widget.CallAdWindow;
import com.quatatec.zuilaidian.ui.main.widget.CallInView;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.callhelper.CallActionHandler;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindow;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindowFactory;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindowManager;

public class IncomingCallService extends Service {

    private static final String TAG = "IncomingCallService";

    //设置一个默认状态
    private int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    private TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;
    /**
     * Keeps the last non-empty number across callbacks; a callback that passes an empty number
     * does not clear it.
     */
    private String phoneNumber;
    /**
     * The current floating call window: set on ringing, cleared by the window callbacks, dismissed
     * on hang-up.
     */
    private FloatWindow callWindow;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "IncomingCallService 开启服务");
        // On API 26 and later the service moves to the foreground with an empty notification on a
        // low-importance channel whose id and name are TAG; the channel is created first because
        // the notification refers to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            // startForeground needs a non-zero notification id.
            startForeground(1, new Notification.Builder(this, TAG).build());
        }
        // 开启监听通话状态
        startListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "IncomingCallService 关闭服务");
        // Relies on startListening having run in onCreate, which set telephonyManager and
        // phoneStateListener.
        stopListening();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startListening() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new CallStateListener();
        // 注册phoneStateListener
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void stopListening() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * 监听通话状态变化
     */
    class CallStateListener extends PhoneStateListener {

        /**
         * Each transition is classified before lastCallState is overwritten: IDLE after any other
         * state is a hang-up, OFFHOOK after RINGING is an answered incoming call, and OFFHOOK
         * after anything else is an outgoing call.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Log.e(TAG, "state : " + state);
            if (!TextUtils.isEmpty(incomingNumber)) {
                phoneNumber = incomingNumber;
                Log.e(TAG, "IncomingCallService phoneNumber : " + phoneNumber);
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {//0空闲 无通话
                    // A repeated IDLE only logs; lastCallState is reset only on a real hang-up.
                    if (lastCallState == TelephonyManager.CALL_STATE_IDLE) {
                        Log.e(TAG, "无通话" + lastCallState);
                    } else {
                        Log.e(TAG, "通话挂断" + lastCallState);
                        lastCallState = TelephonyManager.CALL_STATE_IDLE;
                        Log.e(TAG, "IncomingCallService 通话挂断界面 lastCallState : " + lastCallState);
                        // A CallInView is dismissed, then hidden and released; any other content
                        // is only dismissed. callWindow keeps pointing at the dismissed window
                        // until the next ring replaces it.
                        if (callWindow != null && callWindow.getContentView() != null) {
                            if (callWindow.getContentView() instanceof CallInView) {
                                CallInView callView = (CallInView) callWindow.getContentView();
                                if (callWindow != null) {
                                    callWindow.dismiss();
                                }
                                callView.onHide();
                                callView.release();
                            } else {
                                if (callWindow != null) {
                                    callWindow.dismiss();
                                }
                            }
                        }
                        try {
                            // For models not on this list the number is only logged; listed models
                            // skip even that, and any exception from the checks is printed.
                            if (!DeviceInfo.getModel().equalsIgnoreCase("vivo Xplay6")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("vivo X20A")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("V1818A")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("Vivo Y79")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("Vivo Y75A")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("V1816A")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("V1813BT")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("V1836A")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("V1821A")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("vivo Y75s")
                                    && !DeviceInfo.getModel().equalsIgnoreCase("Vivo Y83A")
                            ) {
                                if (!TextUtils.isEmpty(phoneNumber)) {
                                    Log.e(TAG, "phoneNumber : " + phoneNumber);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }

                case TelephonyManager.CALL_STATE_OFFHOOK: {//2接听
                    // previousState keeps the value from before the update below, so the answer
                    // event can still see RINGING.
                    int previousState = lastCallState;
                    if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                        ConstactsBean contactByName = CallHelper.findContactByPhone(phoneNumber);
                        // Example: RINGING then OFFHOOK records trackNoAnswerClick and then the
                        // "接听" raw event; IDLE then OFFHOOK records only trackCallClick.
                        TrackingEvents.trackNoAnswerClick(contactByName.contentType, contactByName.contentId, contactByName.contentTit);

                        Log.e(TAG, "呼入" + lastCallState);
                    } else {
                        ConstactsBean contactByName = CallHelper.findContactByPhone(phoneNumber);
                        TrackingEvents.trackCallClick(contactByName.contentType, contactByName.contentId, contactByName.contentTit);
                        Log.e(TAG, "呼出" + lastCallState);
                    }
                    lastCallState = TelephonyManager.CALL_STATE_OFFHOOK;
                    Log.e(TAG, "IncomingCallService CALL_STATE_OFFHOOK lastCallState : " + lastCallState);
                    //接听
                    if (previousState == TelephonyManager.CALL_STATE_RINGING) {
                        ConstactsBean contactByName = CallHelper.findContactByPhone(phoneNumber);
                        TrackingEvents.trackRawEvent("接听", contactByName.contentType, contactByName.contentId, contactByName.contentTit);

                    }
                    break;
                }

                case TelephonyManager.CALL_STATE_RINGING://1铃声
                    // RINGING records the state and, when caller show is switched on (as for the
                    // in-call screen) and the number has a show, opens the call window, which the
                    // IDLE branch closes.
                    lastCallState = TelephonyManager.CALL_STATE_RINGING;
                    if (new CallSettings().isInterceptEnabled()
                            && !TextUtils.isEmpty(CallHelper.findVideoPathByPhone(phoneNumber))) {
                        // The window returned here may not be visible yet, because showCallView
                        // delays the show by one second on this path.
                        callWindow = showCallView(IncomingCallService.this, phoneNumber, false);
                    }
                    break;
            }
        }
    }

    /**
     * 显示来电界面
     *
     * @param context
     * @param incomingNumber
     * @param isShowAD
     */
    private FloatWindow showCallView(Context context, String incomingNumber, boolean isShowAD) {
        // Code 1 marks the incoming-call view; showCallAdWindow records code 2.
        TrackingEvents.trackCallingView(1);
        // Closes every floating window so only the new call view remains.
        FloatWindowManager.getInstance().dismissAll();
        FloatWindow callInWindow = new FloatWindowFactory(context);
        final CallInView callInView = new CallInView(context);
        // After two seconds dismissCallView runs; on the ringing path isShowAD is false, so it
        // dismisses nothing.
        callInView.postDelayed(()->{
            dismissCallView(isShowAD);
        },2000);
        // Refuse and accept act on the real call only when isShowAD is false; in both cases the
        // window is dismissed and callWindow cleared, while onHangUp only clears the field.
        callInView.setCallData(incomingNumber, new CallInView.CallActionListener() {
            @Override
            public void onRefuse() {
                try {
                    if (!isShowAD) {
                        CallActionHandler.getInstance(context).refuse(context);
                    }
                    callInWindow.dismiss();
                    callWindow = null;
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onAccept() {
                try {
                    if (!isShowAD) {
                        CallActionHandler.getInstance(context).answer(context);
                    }
                    callInWindow.dismiss();
                    // callWindow may be this same window or one from an earlier ring; it is
                    // dismissed as well before the field is cleared.
                    if (callWindow != null) {
                        callWindow.dismiss();
                    }
                    callWindow = null;
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onHangUp() {
                callWindow = null;
            }
        });
        // Shows at once only when isShowAD is true and PhoneCallService is not running; every
        // other case, the ringing path included, shows after 1000 ms through a Handler on the
        // current thread's looper.
        if (isShowAD == true && !DeviceUtils.isServiceRunning(IncomingCallService.this, PhoneCallService.class.getName())) {
            callInWindow.setContentView(callInView);
            callInWindow.show();
            callInView.bind();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callInWindow.setContentView(callInView);
                    callInWindow.show();
                    callInView.bind();
                }
            }, 1000);
        }
        // When the show is delayed, the window is returned before it has content or is visible.
        return callInWindow;
    }

    /**
     * Acts only when isHadAD is true, PhoneCallService is running and callWindow is showing.
     */
    private void dismissCallView(boolean isHadAD){
        if (isHadAD == true && DeviceUtils.isServiceRunning(IncomingCallService.this, PhoneCallService.class.getName())) {
            if (callWindow != null && callWindow.isShowing()) {
                if (callWindow != null) {
                    callWindow.dismiss();
                }
            }
        }
    }

    /**
     * 显示呼入广告
     *
     * @param context
     * @param incomingNumber
     */
    public static void showCallAdWindow(Context context, String incomingNumber) {
        TrackingEvents.trackCallingView(2);
        // Nothing is shown while any floating window is up, or when h.b("isShowAD", false) returns
        // false.
        if (FloatWindowManager.getInstance().isShowing()) return;
        boolean isShowAD = h.b("isShowAD", false);
        if (!isShowAD) return;
        final FloatWindow adWindow = new FloatWindowFactory(context);
        CallAdWindow adView = new CallAdWindow(context, incomingNumber);
        adView.setListener(new CallAdWindow.CallAdListener() {
            @Override
            public void onClose() {
                if (adWindow != null) {
                    adWindow.dismiss();
                }
            }

            @Override
            public void onCall(Context context, String number) {
                try {
                    // Listed models open the dialer with the number filled in (ACTION_DIAL, no
                    // permission needed); others place the call directly with ACTION_CALL, which
                    // needs the CALL_PHONE permission, and a resulting exception is caught and
                    // logged.
                    if (DeviceInfo.getModel().equalsIgnoreCase("vivo y67a")
                            || DeviceInfo.getModel().equalsIgnoreCase("vivo y66")
                            || DeviceInfo.getModel().equalsIgnoreCase("vivo x7plus")
                            || DeviceInfo.getModel().equalsIgnoreCase("oppo R9s")
                            || DeviceInfo.getModel().equalsIgnoreCase("CUN-AL00")
                            || DeviceInfo.getModel().equalsIgnoreCase("PLK-TL01H")
                    ) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        android.content.Intent intent = new android.content.Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(android.content.Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + number);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "no call phone permission");
                }
                // The ad window closes whether or not the call could be started.
                if (adWindow != null) {
                    adWindow.dismiss();
                }
            }

            @Override
            public void onMessage(Context context, String number) {
                try {
                    // 发短信
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.setData(Uri.parse("smsto:" + number));
                    sendIntent.putExtra("sms_body", "");
                    context.startActivity(sendIntent);
                } catch (Exception e) {
                }
                if (adWindow != null) {
                    adWindow.dismiss();
                }
            }

            @Override
            public void onDismiss() {
                if (adWindow != null) {
                    adWindow.dismiss();
                }
            }
        });
        // Fixed size of 250 by 284 dp, converted to pixels for the current screen density.
        WindowManager.LayoutParams lp = adWindow.getLayoutParams();
        lp.width = DensityUtils.dpToPx(250f);
        lp.height = DensityUtils.dpToPx(284f);
        adWindow.setLayoutParams(lp);
        adWindow.setContentView(adView);
        adWindow.show();
    }
}
