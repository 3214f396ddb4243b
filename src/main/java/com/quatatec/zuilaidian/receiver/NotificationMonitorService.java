/*
 * Notification listener service whose posted and removed callbacks are both empty, so
 * notifications are delivered to it but not acted on.
 */
package com.quatatec.zuilaidian.receiver;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * 通知监听服务，回调为空实现
 */

public class NotificationMonitorService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
