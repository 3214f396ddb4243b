/*
 * Inflates common_title_layout into itself and keeps its four child views; the setters return this
 * so that calls can be chained. By default the back button closes the hosting screen, and
 * setSpecialLeftFinish replaces that listener with the caller's callback. Setting a right image
 * also makes it visible, and callers attach clicks to the right images through the two getters.
 */
package com.pelvivel.jk.weather.modules.widget.titles;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvivel.jk.weather.R;

/** A screen's title bar: back on the left, the title, two image buttons on the right. */
public class CommonTitleLayout extends LinearLayout {
    /** What the back button does in place of closing the screen. */
    public interface OnLeftFinish {
        void onFinish();
    }

    private final ImageView leftBack;
    private final TextView middleTitle;
    private final ImageView rightFirst;
    private final ImageView rightSecond;

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this lets the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.common_title_layout, this, true);
        leftBack = findViewById(R.id.common_title_back);
        middleTitle = findViewById(R.id.common_title_middle);
        rightFirst = findViewById(R.id.common_title_right_first);
        rightSecond = findViewById(R.id.common_title_right_second);
        leftBack.setOnClickListener(v -> {
            // Finishes only when the context is an Activity; in any other context, such as a
            // wrapping one, the button does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public CommonTitleLayout setMiddleTitle(String title) {
        middleTitle.setText(title);
        return this;
    }

    public CommonTitleLayout showLeftBack() {
        leftBack.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it against the view's context.
     */
    public CommonTitleLayout setBgColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public CommonTitleLayout setRightFirstImage(int drawableRes) {
        rightFirst.setImageResource(drawableRes);
        rightFirst.setVisibility(VISIBLE);
        return this;
    }

    public CommonTitleLayout setRightSecondImage(int drawableRes) {
        rightSecond.setImageResource(drawableRes);
        rightSecond.setVisibility(VISIBLE);
        return this;
    }

    public CommonTitleLayout setSpecialLeftFinish(OnLeftFinish onLeftFinish) {
        // Replaces the default listener, so the screen is no longer closed unless the callback
        // closes it.
        leftBack.setOnClickListener(v -> onLeftFinish.onFinish());
        return this;
    }

    public View getRightFirstImageView() {
        return rightFirst;
    }

    public View getRightSecondImageView() {
        return rightSecond;
    }
}
