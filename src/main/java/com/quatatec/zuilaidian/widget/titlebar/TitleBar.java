/*
 * A horizontal row built in code from three TextViews. On the left is back, which finishes the
 * hosting Activity. In the middle is the title, taken from the layout's android:text and stretched
 * over the spare width. On the right is a text the screen fills through getRightTextView.
 */
package com.quatatec.zuilaidian.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;

/**
 * A screen's title row: back (closes the screen), the title (the layout's android:text) and a
 * text on the right that the screen fills.
 */
public class TitleBar extends LinearLayout {

    private final TextView rightTextView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Reads only android:text from the layout attributes. getText gives null when it is
        // absent, which leaves the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        // The TypedArray must be recycled after reading.
        a.recycle();
        TextView back = new TextView(context);
        back.setText(R.string.title_bar_back);
        // Padding is in raw pixels, so it does not scale with screen density.
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(v -> {
            // Closes the screen only when the context is an Activity itself. A wrapped context
            // makes back do nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        rightTextView = new TextView(context);
        rightTextView.setPadding(24, 24, 24, 24);
        addView(back);
        // Width 0 with weight 1 gives the title all the space left between back and the right
        // text.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTextView);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
