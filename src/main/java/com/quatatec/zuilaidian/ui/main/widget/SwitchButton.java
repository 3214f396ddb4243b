package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's on/off switch: the served SwitchButton library's view.
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
