/*
 * Acts as the system's in-call service on API 23 and later: each added call gets the shared state
 * callback and is stored in CurrentCallHolder. A ringing call whose number has a video, with
 * interception on, wakes the screen, turns on the flash if enabled and opens InCallActivity; other
 * ringing cases and outgoing calls kill the app process. The callback hangs up through CallManager
 * when a call becomes active or disconnected, and also kills the process in the active case.
 */
package com.quatatec.zuilaidian.receiver;

import android.content.Intent;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.telecom.Call;
import android.telecom.InCallService;
import android.text.TextUtils;
import android.util.Log;

import com.quatatec.zuilaidian.ui.main.activity.InCallActivity;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper;
import com.quatatec.zuilaidian.utils.callhelper.CallManager;
import com.quatatec.zuilaidian.utils.callhelper.CurrentCallHolder;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneCallService extends InCallService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        call.registerCallback(callCallback);
        CurrentCallHolder.currentCall = call;

        // The handle's scheme-specific part is the number without the "tel:" scheme; a call with
        // no handle returns here after it has already been registered and stored.
        String phoneNumber = call.getDetails().getHandle() == null ? null : call.getDetails().getHandle().getSchemeSpecificPart();
        if(phoneNumber == null){
            return;
        }
        Log.e("44444444","------------" + call.getState());
        // Example for a ringing call: interception on with a video found opens the in-call screen;
        // interception on with no video, or interception off, kills the process.
        if (call.getState() == Call.STATE_RINGING) {//来电
            CallSettings settings = new CallSettings();
            if (settings.isInterceptEnabled()) {
                if (!TextUtils.isEmpty(CallHelper.findVideoPathByPhone(phoneNumber))) {
                    boolean flashlightEnable = settings.isFlashEnabled();
                    if (flashlightEnable)
                        DensityUtils.setFlashMode(this, flashlightEnable, DensityUtils.FLASH_MODE);
                    try {
                        CallHelper.unlockAndWakeScreen(this);
                        InCallActivity.start(this, phoneNumber);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else if(call.getState() == Call.STATE_DIALING || call.getState() == Call.STATE_CONNECTING || call.getState() == Call.STATE_SELECT_PHONE_ACCOUNT){//呼出
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }



    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        // Removes the same shared callback instance that onCallAdded registered.
        call.unregisterCallback(callCallback);
    }

    private Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            super.onStateChanged(call, state);
            Log.e("44444444","Callback------------" + call.getState());
            switch (state) {
                // An active call is hung up and the process killed; exceptions are swallowed, so
                // if hangUp throws the process is not killed.
                case Call.STATE_ACTIVE: {
                    try{
                        Log.e("44444444","通话中------------" + call.getState());
                        CallManager.getInstance().hangUp();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }catch (Exception e){
                    }
                    break;
                }
                case Call.STATE_DISCONNECTED: {
                    try{
                        // A disconnected call gets hangUp again, with any exception ignored.
                        CallManager.getInstance().hangUp();
                    }catch (Exception e){
                    }
                    break;
                }
            }
        }
    };


}
