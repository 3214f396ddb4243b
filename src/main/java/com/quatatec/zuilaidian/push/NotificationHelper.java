/*
 * Posts a notification on the "default" channel with the default sound, vibration and lights, a
 * fixed title and text, and the fixed id 100.
 */
package com.quatatec.zuilaidian.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import androidx.core.app.NotificationCompat;

import com.quatatec.zuilaidian.R;

/**
 * 通知管理类
 */

public class NotificationHelper {
    private static final String TAG = "b";

    /**
     * 显示通知
     */
    public static void showNotification(Context context, PushBean pushBean) {


        //1、获取通知管理器
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //2、使用NotificationCompat构造器 创建Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");

        builder.
                setDefaults(Notification.DEFAULT_ALL) //使用所有默认值 声音 振动 灯光
                .setSmallIcon(R.mipmap.applogo)//设置小图标
                .setContentTitle("新消息")//设置标题
                .setContentText("你有一条新的消息");
        //3、发送通知

        notificationManager.notify(100, builder.build());
    }
}
