package com.pelvivel.jk.weather.modules.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvivel.jk.weather.R;

import unnamed.PreferenceStore;

/** A one-time hint on a card (its kind, e.g. 1002 the 15-day chart's "slide for more"). */
public class GuideView extends AppCompatTextView {
    private final int mType;

    public GuideView(Context context, int type) {
        super(context);
        mType = type;
        setText(R.string.guide_slide_tip);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(170, 0, 0, 0));
        setGravity(Gravity.CENTER);
        setPadding(24, 12, 24, 12);
        setVisibility(View.GONE);
    }

    private String key() {
        return "guide_view_shown_" + mType;
    }

    /** True until the hint has been shown once. */
    public boolean canShow() {
        return !PreferenceStore.getInstance().getBoolean(key(), false);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        PreferenceStore.getInstance().putBoolean(key(), true);
    }
}
