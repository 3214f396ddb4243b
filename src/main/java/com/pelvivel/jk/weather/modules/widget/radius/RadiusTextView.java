/*
 * Turns an AQI value into a grade through WeatherUtils and styles the label from it: the AQI
 * description as white text on an 8dp round-cornered background in the grade's colour.
 */
package com.pelvivel.jk.weather.modules.widget.radius;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.WeatherUtils;

/** A round-cornered label; as an air-quality label, its grade's text on the grade's colour. */
public class RadiusTextView extends AppCompatTextView {
    /**
     * Indexed by grade; index 0 is never read, since a grade of 0 or less hides the label.
     */
    private static final int[] GRADE_COLORS = {Color.GRAY, Color.rgb(76, 175, 80), Color.rgb(205, 180, 0),
            Color.rgb(255, 152, 0), Color.rgb(244, 67, 54), Color.rgb(156, 39, 176), Color.rgb(121, 85, 72)};

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hidden without an AQI (0). */
    public void setAirQualityGrade(int aqi) {
        int grade = WeatherUtils.aqiLevel(aqi);
        if (grade <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(WeatherUtils.getAqiDesc(aqi));
        setTextColor(Color.WHITE);
        // A new background is built on each call, so each label gets a drawable of its own.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDisplayMetrics().density * 8);
        background.setColor(GRADE_COLORS[grade]);
        setBackground(background);
    }
}
