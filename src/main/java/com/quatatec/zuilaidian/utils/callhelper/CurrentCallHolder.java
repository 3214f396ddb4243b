package com.quatatec.zuilaidian.utils.callhelper;

import android.telecom.Call;

/**
 * The call the caller-show in-call service was last handed, for the in-call screen to answer or
 * hang up.
 */
public class CurrentCallHolder {
    public static Call currentCall;
}
