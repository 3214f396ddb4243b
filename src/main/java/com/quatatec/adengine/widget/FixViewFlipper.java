package com.quatatec.adengine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** The ad engine's flipper: a ViewFlipper, made in code or named in a layout. */
public class FixViewFlipper extends ViewFlipper {
    public FixViewFlipper(Context context) {
        super(context);
    }

    public FixViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
