package com.pelvivel.push;

import com.blankj.utilcode.util.Utils;
import com.pelvivel.push.log.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's push entry: registers this device with the push channel (JPush). The result comes
 * back to the app's BasePushReceiver as a PushCommand of type PushCommand.TYPE_REGISTER.
 */
public final class GeekPush {

    private GeekPush() {
    }

    public static void register() {
        LogUtils.d("register");
        JPushInterface.init(Utils.getApp());
    }
}
