package com.quatatec.zuilaidian.utils;

import android.widget.TextView;

/**
 * Sets a text view's text, bold or plain.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static void applyStyle(TextView textView, String text, boolean bold) {
        textView.setText(text);
        textView.getPaint().setFakeBoldText(bold);
    }
}
