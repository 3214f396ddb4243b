/*
 * Scales both series to one vertical range, from the highest day value at the top padding to the
 * lowest night value at the bottom padding. Each series is drawn as dots joined by segments to the
 * next cell. Only the first count entries of each array are used, count being the shorter length.
 */
package com.pelvivel.jk.weather.modules.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two temperature lines across the day cells: the highs (day) above, the lows (night) below, one
 * point in the middle of each cell; the days before today are drawn faded.
 */
public class DoubleLineChartView extends View {
    private int[] mTempDay = new int[0];
    private int[] mTempNight = new int[0];
    private int mToday;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoubleLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(4);
    }

    public void setTempDay(int[] tempDay) {
        // Null becomes an empty array, so onDraw draws nothing rather than reading a null array.
        mTempDay = tempDay == null ? new int[0] : tempDay;
    }

    public void setTempNight(int[] tempNight) {
        mTempNight = tempNight == null ? new int[0] : tempNight;
    }

    public void setToday(int today) {
        mToday = today;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.min(mTempDay.length, mTempNight.length);
        if (count == 0) {
            return;
        }
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, mTempDay[i]);
            min = Math.min(min, mTempNight[i]);
        }
        // Each cell is an equal share of the width, and 15% of the height stays empty above and
        // below. With height 200, pad is 30; highs up to 30 and lows down to 10 give scale 140 /
        // 20 = 7, so a temperature of 20 sits at y = 30 + 10 * 7 = 100.
        float cell = getWidth() / (float) count;
        float pad = getHeight() * 0.15f;
        // The max with 1 avoids dividing by zero when the highest high equals the lowest low.
        float scale = (getHeight() - 2 * pad) / Math.max(1, max - min);
        drawLine(canvas, mTempDay, count, cell, pad, scale, max, Color.rgb(255, 152, 0));
        drawLine(canvas, mTempNight, count, cell, pad, scale, max, Color.rgb(33, 150, 243));
    }

    private void drawLine(Canvas canvas, int[] temps, int count, float cell, float pad, float scale, int max, int color) {
        for (int i = 0; i < count; i++) {
            mPaint.setColor(color);
            // Cells before index mToday are drawn at alpha 100 of 255, and so is the segment
            // leaving such a cell.
            mPaint.setAlpha(i < mToday ? 100 : 255);
            float x = cell * (i + 0.5f);
            float y = pad + (max - temps[i]) * scale;
            canvas.drawCircle(x, y, 6, mPaint);
            if (i + 1 < count) {
                canvas.drawLine(x, y, x + cell, pad + (max - temps[i + 1]) * scale, mPaint);
            }
        }
    }
}
