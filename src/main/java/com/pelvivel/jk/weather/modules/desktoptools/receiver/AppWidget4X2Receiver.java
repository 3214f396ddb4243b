/*
 * Drives the 4x2 weather widget: lifecycle callbacks initialise the shared AppWidgetUpdateHelper,
 * seed the view from the JSON cached under widget4x2_datainfo_key, and keep a created flag and
 * refresh time in the store behind CurrentCityNameUtils. onReceive splits broadcasts into a
 * voice-playback toggle and a throttled data refresh. AppWidget5X2Receiver writes the same keys,
 * so each class checks for the other's instances before clearing them.
 */
package com.pelvivel.jk.weather.modules.desktoptools.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.bean.AppWidgetShowBean;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.utils.GsonUtils;
import com.quatatec.statistic.DeskPageStatisticUtil;
import com.quatatec.statistic.xnplus.NPStatistic;

import unnamed.AppWidgetUpdateHelper;
import unnamed.AudioPlayListener;
import unnamed.AudioPlayerHelper;
import unnamed.CurrentCityNameUtils;
import unnamed.LogUtils2;
import unnamed.OssDownloader;
import unnamed.AudioType;
import unnamed.WidgetVoiceHelper;

/**
 * <p>
 * 描述：桌面小插件4*2
 */
public class AppWidget4X2Receiver extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        LogUtils2.info("AppWidget", "开始了更新");

        // Runs on every update broadcast, not only the first, so the helper is initialised
        // whichever callback arrives first.
        AppWidgetUpdateHelper.getInstance().init(context);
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
        AppWidgetUpdateHelper.getInstance().init(context);
        // The first instance is drawn from the last cached JSON, with an empty-string default when
        // nothing is cached yet.
        String widgetDataInfo = CurrentCityNameUtils.get("widget4x2_datainfo_key", "");
        AppWidgetShowBean appWidgetShowBean = GsonUtils.init().fromJsonObject(widgetDataInfo, AppWidgetShowBean.class);
        AppWidgetUpdateHelper.getInstance().updateWidget(context, R.layout.appwidget_layout_4x2, AppWidget4X2Receiver.class, appWidgetShowBean, true);

        CurrentCityNameUtils.put("widgetRefreshTime", System.currentTimeMillis());
        CurrentCityNameUtils.put("widget4x2_create_key", true);
        LogUtils2.info("AppWidget", "创建成功！");
        NPStatistic.onViewPageStart("desk");
        NPStatisticHelper.widgetsClick("add");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled fires when the last 4x2 instance goes, but the shared keys are cleared only
        // when no 5x2 instance remains either.
        int[] otherIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AppWidget5X2Receiver.class));
        if (otherIds == null || otherIds.length == 0) {
            CurrentCityNameUtils.put("widget4x2_create_key", false);
            CurrentCityNameUtils.remove("widgetRefreshTime");
        }
        LogUtils2.info("AppWidget", "删除成功！");
        NPStatistic.onViewPageEnd("desk", "");
    }

    /**
     * Time of the last accepted refresh in milliseconds; static, so it is shared within the
     * process and starts at 0 after a restart, letting the first broadcast through.
     */
    public static long lastRefreshTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        /**语音播放*/
        if (TextUtils.equals("android.appwidget.action.PLAYVOICEWEATHER", intent.getAction())) {
            OssDownloader.getInstance().startDownload(context, "15", AudioType.getAudioType().ordinal());
            DeskPageStatisticUtil.widgetsClick("voicebroadcast");
            LogUtils2.debug("snow", "==========onReceive===isPlaying====" + AudioPlayerHelper.isPlaying);
            // The voice action is a toggle: a click during playback stops it and restores the
            // widget, otherwise the stop flag is cleared before playback starts.
            if (AudioPlayerHelper.isPlaying) {
                AudioPlayerHelper.stop(null);
                AppWidgetUpdateHelper.getInstance().removeWidget(context, AppWidget4X2Receiver.class);
            } else {
                CurrentCityNameUtils.put("isneed_stop_yuyin_play", false);
                WidgetVoiceHelper.start(context);
            }
            // Added on every voice click in both branches; mirrors play state into
            // AppWidgetPlayState, refreshing on start and restoring the widget on stop.
            AudioPlayerHelper.addListener(new AudioPlayListener() {
                @Override
                public void onStart() {
                    CurrentCityNameUtils.put("AppWidgetPlayState", true);
                    AppWidgetUpdateHelper.getInstance().refreshWidget(context);
                }

                @Override
                public void onStop() {
                    CurrentCityNameUtils.put("AppWidgetPlayState", false);
                    AppWidgetUpdateHelper.getInstance().removeWidget(context, AppWidget4X2Receiver.class);
                }
            });
        } else {
            // 两秒内只刷新一次
            long currentTime = System.currentTimeMillis();
            // Every other action lands here, standard update broadcasts included; more than 2000
            // ms must pass, e.g. last refresh at 10000 then a broadcast at 11500 is skipped (1500)
            // while one at 12001 refreshes (2001).
            if (currentTime - lastRefreshTime > 2000) {
                LogUtils2.debug("snow", "=onReceive==接收到广播=开始刷新数据====");
                lastRefreshTime = currentTime;
                AppWidgetUpdateHelper.getInstance().refreshData(context);
            }
        }
    }

}
