package com.quatatec.zuilaidian.utils.callhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

/**
 * Answers or refuses the ringing call from the incoming-call window, through the system's
 * TelecomManager (needs the ANSWER_PHONE_CALLS permission).
 */
public class CallActionHandler {

    private static CallActionHandler instance;
    private final TelecomManager telecomManager;

    private CallActionHandler(Context context) {
        telecomManager = (TelecomManager) context.getApplicationContext().getSystemService(Context.TELECOM_SERVICE);
    }

    public static synchronized CallActionHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CallActionHandler(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void answer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            telecomManager.acceptRingingCall();
        }
    }

    @SuppressLint("MissingPermission")
    public void refuse(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            telecomManager.endCall();
        }
    }
}
