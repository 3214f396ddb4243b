/*
 * Moves itself vertically with the finger by adding each move's change in screen Y to its
 * translation, and reports the start and end of the gesture to an optional listener.
 */
package com.pelvivel.jk.weather.modules.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The floating ad of a city page; it can be dragged up and down, and tells when a drag starts and ends. */
public class FloatAdLayout extends FrameLayout {
    public interface FloatTouchListener {
        void onDragStart();

        void onDragEnd();
    }

    private FloatTouchListener listener;
    private float lastY;

    public FloatAdLayout(Context context) {
        super(context);
    }

    public FloatAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatTouchListener(FloatTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; coordinates
                // relative to the view would shift with each change of translation.
                lastY = event.getRawY();
                if (listener != null) {
                    listener.onDragStart();
                }
                // Returning true on down claims the gesture, so the following move and up events
                // come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A down at raw Y 500 and a move to 530 add 30 to the translation; the next move
                // is then measured from 530.
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastY = event.getRawY();
                return true;
            // Cancel ends a drag just as up does, so the listener gets onDragEnd even when a
            // parent takes over the gesture.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onDragEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
