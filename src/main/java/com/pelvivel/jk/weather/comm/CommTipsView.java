/*
 * Builds a horizontal pill of an icon and a text in code, with sizes given in dp and turned into
 * pixels by the screen density. Callers fill it through setIcon, setDesc and the background
 * setters, or reach the two children through the getters.
 */
package com.pelvivel.jk.weather.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A small tip: an icon and a text on a rounded background (warnings, typhoon path). */
public class CommTipsView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public CommTipsView(Context context) {
        this(context, null);
    }

    public CommTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Example: at density 3.0 the padding is 18 px at the sides and 9 px at the top and
        // bottom; the cast drops any fraction.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        iconView = new ImageView(context);
        // A square icon of 16 dp, which is 48 px at density 3.0.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(12);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Also shows the icon, which undoes an earlier setIconVisible(GONE) or INVISIBLE.
     */
    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    public void setIconVisible(int visibility) {
        iconView.setVisibility(visibility);
    }

    public void setDesc(String desc) {
        textView.setText(desc);
    }

    public void setBackgroud(int resId) {
        setBackgroundResource(resId);
    }

    /** The warning look: an orange background. */
    public void applyWarningStyle() {
        // Replaces any background set by setBackgroud; whichever of the two is called last is the
        // one drawn.
        setBackgroundColor(0xCCFF7A00);
    }
}
