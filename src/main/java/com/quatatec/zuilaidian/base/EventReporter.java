/*
 * Forwards an analytics event to Umeng's MobclickAgent, using the enum constant's eventId as the
 * event id.
 */
package com.quatatec.zuilaidian.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EventReporter {
    public static void reportEvent(Context context, UmengEnum umengEnum) {
        MobclickAgent.onEvent(context, umengEnum.eventId);
    }
}
