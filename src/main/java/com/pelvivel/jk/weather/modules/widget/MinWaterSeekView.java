package com.pelvivel.jk.weather.modules.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/** The radar playback bar: a seek bar with one step per radar frame. */
public class MinWaterSeekView extends FrameLayout {
    private final SeekBar seekBar;

    public MinWaterSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /** The number of frames the bar steps through. */
    public void setInterval(int interval) {
        seekBar.setMax(interval);
    }

    public void setProgress(int index) {
        seekBar.setProgress(index);
    }

    public int getProgressIndex() {
        return seekBar.getProgress();
    }

    /** Back to the first frame, for a new set of images. */
    public void reset() {
        seekBar.setProgress(0);
    }
}
