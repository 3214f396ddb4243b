package com.pelvivel.jk.weather.modules.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The 15-day card's sideways scroller over the day cells and their chart. */
public class HomeDashHorizontalScrollView extends HorizontalScrollView {
    public HomeDashHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
