/*
 * Shows one forecast day as a single white line of text. The constructor adds a TextView as the
 * only child, and setDayData rewrites its text on each call.
 */
package com.pelvivel.jk.weather.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.jk.weather.main.bean.Days16Bean;

import unnamed.WeatherUtils;

/** One day of the real-time card: its sky and temperature range. */
public class CommDayView extends LinearLayout {
    private final TextView dayText;

    public CommDayView(Context context) {
        this(context, null);
    }

    public CommDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayText = new TextView(context);
        dayText.setTextColor(0xFFFFFFFF);
        dayText.setTextSize(14);
        addView(dayText);
    }

    public void setDayData(Days16Bean.DaysEntity day) {
        // Joins the date, the sky description and getTemperRang with two spaces between each part;
        // a null day throws.
        dayText.setText(day.date + "  " + WeatherUtils.getSkyconDesc(day.skycon) + "  " + day.getTemperRang());
    }
}
