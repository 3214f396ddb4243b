package com.pelvivel.jk.weather.comm;

import android.content.Context;
import android.util.AttributeSet;

/** The air quality tip of the real-time card (an icon of the grade and its text). */
public class AirQuailtyTipsView extends CommTipsView {
    public AirQuailtyTipsView(Context context) {
        super(context);
    }

    public AirQuailtyTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
