package com.pelvivel.jk.weather.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvivel.jk.weather.main.event.WeatherEvent;

import org.simple.eventbus.EventBus;

import unnamed.DateUtils;

/** Each minute's tick: when the date has changed, the home tab reloads its cities' weather. */
public class TimeTickBroadcastReceiver extends BroadcastReceiver {
    private String day = DateUtils.getCurrentDate();

    @Override
    public void onReceive(Context context, Intent intent) {
        String today = DateUtils.getCurrentDate();
        if (!today.equals(day)) {
            day = today;
            EventBus.getDefault().post(new WeatherEvent());
        }
    }

    /** Starts comparing from today. */
    public void reset() {
        day = DateUtils.getCurrentDate();
    }
}
