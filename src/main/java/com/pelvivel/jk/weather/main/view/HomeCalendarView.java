package com.pelvivel.jk.weather.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The calendar entry of the life-index card (hidden while the calendar is switched off). */
public class HomeCalendarView extends LinearLayout {
    public HomeCalendarView(Context context) {
        super(context);
    }

    public HomeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
