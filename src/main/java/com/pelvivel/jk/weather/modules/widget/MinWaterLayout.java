/*
 * Draws the array set by the caller as equal-width bars across the view, each bar's height its
 * share of the largest value.
 */
package com.pelvivel.jk.weather.modules.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The two-hour rain chart: one bar a minute, its height the rain (scaled by 100); empty for no rain. */
public class MinWaterLayout extends View {
    private final Paint paint = new Paint();
    private int[] data;

    public MinWaterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3366CC);
    }

    public void setData(int[] data) {
        // Keeps the caller's array and requests a redraw; later changes to that array show on the
        // next draw.
        this.data = data;
        invalidate();
    }

    public int[] getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.length == 0) {
            return;
        }
        // Starting at 1 keeps the divisor positive when all values are 0, so every bar is then
        // drawn at zero height. For example, values 0, 50 and 100 on a 200px view give bars 0, 100
        // and 200px high.
        int max = 1;
        for (int value : data) {
            max = Math.max(max, value);
        }
        float width = (float) getWidth() / data.length;
        for (int i = 0; i < data.length; i++) {
            canvas.drawRect(i * width, getHeight() * (1 - (float) data[i] / max), (i + 1) * width, getHeight(), paint);
        }
    }
}
