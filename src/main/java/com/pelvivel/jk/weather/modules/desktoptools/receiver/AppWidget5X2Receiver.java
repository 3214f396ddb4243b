/*
 * Drives the 5x2 weather widget, which reuses the 4x2 layout and the same store keys as
 * AppWidget4X2Receiver, so both widgets show and clear one shared state. Lifecycle callbacks
 * initialise AppWidgetUpdateHelper and seed the view from the cached JSON, while onReceive
 * dispatches on the intent action: manual refresh, a voice-playback toggle, opening the main
 * screen on a multi-day view, minute rainfall for a located city, or launching FlashActivity.
 * Unmatched actions are only logged; standard update broadcasts reach onUpdate through
 * super.onReceive.
 */
package com.pelvivel.jk.weather.modules.desktoptools.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.agile.frame.integration.EventBusManager;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.event.HomeTabEvent;
import com.pelvivel.jk.weather.main.event.WeatherDetailRefEvent;
import com.pelvivel.jk.weather.modules.bean.AppWidgetShowBean;
import com.pelvivel.jk.weather.modules.flash.FlashActivity;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.quatatec.adengine.utils.GsonUtils;
import com.quatatec.statistic.DeskPageStatisticUtil;

import unnamed.AppWidgetUpdateHelper;
import unnamed.AudioPlayListener;
import unnamed.AudioPlayerHelper;
import unnamed.CurrentCityNameUtils;
import unnamed.LogUtils2;
import unnamed.NavUtil;
import unnamed.OssDownloader;
import unnamed.AudioType;
import unnamed.WidgetVoiceHelper;

/**
 * <p>
 * 描述：桌面小插件5*2
 */
public class AppWidget5X2Receiver extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtils2.info("AppWidget", "开始了更新");

        // Runs on every update broadcast, so the helper is ready whichever callback arrives first.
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
        // The 4x2 cache key and layout are used here too, so this widget starts from the same data
        // the 4x2 widget shows.
        String widgetDataInfo = CurrentCityNameUtils.get("widget4x2_datainfo_key", "");
        AppWidgetShowBean appWidgetShowBean = GsonUtils.init().fromJsonObject(widgetDataInfo, AppWidgetShowBean.class);
        AppWidgetUpdateHelper.getInstance().updateWidget(context, R.layout.appwidget_layout_4x2, AppWidget5X2Receiver.class, appWidgetShowBean, true);

        CurrentCityNameUtils.put("widgetRefreshTime", System.currentTimeMillis());
        // Sets the same created flag as the 4x2 widget; it stays true while either kind still has
        // an instance.
        CurrentCityNameUtils.put("widget4x2_create_key", true);
        LogUtils2.info("AppWidget", "创建成功！");

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Clears the shared flag and refresh time only when no 4x2 instance remains, mirroring the
        // check in AppWidget4X2Receiver.onDisabled.
        int[] otherIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AppWidget4X2Receiver.class));
        if (otherIds == null || otherIds.length == 0) {
            CurrentCityNameUtils.put("widget4x2_create_key", false);
            CurrentCityNameUtils.remove("widgetRefreshTime");
        }
        LogUtils2.info("AppWidget", "删除成功！");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals("android.appwidget.action.CLICKREFRESH", intent.getAction())){
            // Manual refresh: the refreshing view is drawn before WidgetVoiceHelper.refresh runs,
            // so it appears before the reload begins.
            AppWidgetUpdateHelper.getInstance().showRefreshing(context, R.layout.appwidget_layout_4x2, AppWidget5X2Receiver.class);
            WidgetVoiceHelper.refresh(context);
            DeskPageStatisticUtil.widgetsClick("refresh");
        }else        /**语音播放*/
        if (TextUtils.equals("android.appwidget.action.PLAYVOICEWEATHER", intent.getAction())) {
            OssDownloader.getInstance().startDownload(context, "15", AudioType.getAudioType().ordinal());
            DeskPageStatisticUtil.widgetsClick("voicebroadcast");
            // Same toggle as the 4x2 widget, but without clearing isneed_stop_yuyin_play before
            // starting or recording AppWidgetPlayState.
            if (AudioPlayerHelper.isPlaying) {
                AudioPlayerHelper.stop(null);
                AppWidgetUpdateHelper.getInstance().removeWidget(context, AppWidget5X2Receiver.class);
            } else {
                WidgetVoiceHelper.start(context);
            }
            // Added on every voice click; refreshes the widget when playback starts and restores
            // this widget's views when it stops.
            AudioPlayerHelper.addListener(new AudioPlayListener() {
                @Override
                public void onStart() {
                    AppWidgetUpdateHelper.getInstance().refreshWidget(context);
                }

                @Override
                public void onStop() {
                    AppWidgetUpdateHelper.getInstance().removeWidget(context, AppWidget5X2Receiver.class);
                }
            });
        }/**开启多日天气界面*/
        else if (TextUtils.equals("android.appwidget.action.CLICKMOREWEATHER", intent.getAction())) {
            Intent intent1 = new Intent(context, MainActivity.class);
            // The receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed for
            // startActivity to work from here.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
            WeatherDetailRefEvent weatherDetailRefEvent = new WeatherDetailRefEvent();
            // The date comes from the clicked item's intent extra and is null if that extra is
            // absent; the events are posted after the launch is requested.
            weatherDetailRefEvent.setDate(intent.getStringExtra("date"));
            EventBusManager.getInstance().post(weatherDetailRefEvent);
            EventBusManager.getInstance().post(new HomeTabEvent(1));
            DeskPageStatisticUtil.widgetsClick("multi_dayweather");
        }/**开启分钟降雨或15日天气界面*/
        else if (TextUtils.equals("android.appwidget.action.CLICK15DAYSORREMIND", intent.getAction())) {
            // With no default attention city the click does nothing beyond the final log line.
            AttentionCityEntity attentionCityEntity = AttentionCityHelper.selectDefaultedAttentionCity();
            if (attentionCityEntity != null) {
                boolean isPositionCity = attentionCityEntity.isPositionCity();
                String cityName = attentionCityEntity.getCityName();
                // A located city opens minute rainfall by name, skipped when the name is empty
                // though the click is counted either way; other cities go to the multi-day view
                // like CLICKMOREWEATHER.
                if (isPositionCity) {
                    if (!TextUtils.isEmpty(cityName)) {
                        NavUtil.openWaterDetail(context, cityName);
                    }
                    DeskPageStatisticUtil.widgetsClick("minute_rainfall");
                } else {
                    //跳转到15日天气详情
                    AppWidgetShowBean appWidgetShowBean = GsonUtils.init().fromJsonObject(CurrentCityNameUtils.get("widget4x2_datainfo_key", ""), AppWidgetShowBean.class);
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    WeatherDetailRefEvent weatherDetailRefEvent = new WeatherDetailRefEvent();
                    // Unlike CLICKMOREWEATHER, the date comes from the cached widget JSON via
                    // getCurrentDate(0), concatenated with an empty string to make it a String.
                    weatherDetailRefEvent.setDate(appWidgetShowBean.getCurrentDate(0) + "");
                    EventBusManager.getInstance().post(weatherDetailRefEvent);
                    EventBusManager.getInstance().post(new HomeTabEvent(1));
                    DeskPageStatisticUtil.widgetsClick("15day_forecast");
                }
            }
        } else if(TextUtils.equals("android.appwidget.action.OTHERCLICKPENDING", intent.getAction())){
            DeskPageStatisticUtil.widgetsClick("widgets");
            // Any other widget area opens FlashActivity in a new task.
            Intent intent1 = new Intent(context, FlashActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
        // Logs the action for every broadcast, whether or not a branch matched.
        LogUtils2.info("AppWidget", "=onReceive==actionType=" + intent.getAction());
    }

}
