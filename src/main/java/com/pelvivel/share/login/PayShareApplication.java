package com.pelvivel.share.login;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/** Hands the results of the platform apps a screen started back to the share SDK. */
public class PayShareApplication {
    private static final PayShareApplication INSTANCE = new PayShareApplication();

    public static PayShareApplication getInstance() {
        return INSTANCE;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
