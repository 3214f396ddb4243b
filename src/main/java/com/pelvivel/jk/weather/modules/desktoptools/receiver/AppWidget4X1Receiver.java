/*
 * Handles the 4x1 home-screen widget's broadcasts: the lifecycle callbacks only defer to
 * AppWidgetProvider and write log lines, while onReceive adds one custom action on top; nothing
 * here draws or refreshes the widget's views.
 */
package com.pelvivel.jk.weather.modules.desktoptools.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.LogUtils2;
import unnamed.ToastUtils2;
import unnamed.VoicePlayHelper;

/**
 * <p>
 * 描述：桌面小插件4*1
 */
public class AppWidget4X1Receiver extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtils2.info("AppWidget", "开始了更新");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        LogUtils2.info("AppWidget", "删除成功！");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogUtils2.info("AppWidget", "创建成功！");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        LogUtils2.info("AppWidget", "删除成功！");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so standard widget broadcasts still reach onUpdate,
        // onEnabled, onDeleted and the others; the check below then runs for every broadcast,
        // those included.
        super.onReceive(context, intent);
        LogUtils2.info("AppWidget", "接收到了onReceive消息");
        String actionType = intent.getStringExtra("actionType");
        // The constant-first equals keeps a missing extra (null) from throwing; only the exact
        // value "1" plays the bundled sound file and shows a short toast, and any other value or
        // none does nothing.
        if ("1".equals(actionType)) {
            VoicePlayHelper.getInstance().play(context,"voice_broadcast_bg.mp3");
            ToastUtils2.show(Toast.makeText(context, "点击了小工具", Toast.LENGTH_SHORT));
        }
    }

}
