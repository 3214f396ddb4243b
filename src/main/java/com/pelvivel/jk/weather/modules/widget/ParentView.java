package com.pelvivel.jk.weather.modules.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/** The holder an ad's close button is moved into, so it sits above the ad. */
public class ParentView extends RelativeLayout {
    public ParentView(Context context) {
        super(context);
    }
}
