package com.pelvivel.jk.weather.modules.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of the home tab's floating top ad. */
public class PushAdFrameLayout extends FrameLayout {
    public PushAdFrameLayout(Context context) {
        super(context);
    }

    public PushAdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
