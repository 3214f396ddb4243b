/*
 * Draws a 24 dp icon inside a LinearLayout and spins it with one ObjectAnimator, created on the
 * first start. running records whether spinning was asked for. pause halts the animator but keeps
 * the flag, so resume can restart it; stop clears the flag, so resume does nothing afterwards.
 */
package com.pelvivel.jk.weather.modules.search.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** The hot-search entry of the real-time card: an icon that turns while the card is shown. */
public class HomeSearchView extends LinearLayout {
    private final ImageView iconView;
    private boolean running;
    private ObjectAnimator rotator;

    public HomeSearchView(Context context) {
        this(context, null);
    }

    public HomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        // Converts dp to pixels, e.g. density 3.0 gives 72 px; the cast drops any fraction.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setBackgroud(int resId) {
        setBackgroundResource(resId);
    }

    public void start() {
        running = true;
        if (rotator == null) {
            // Built once and reused: rotation from 0 to 360 degrees, one turn per second, repeated
            // without end at an even speed.
            rotator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
            rotator.setDuration(1000);
            rotator.setRepeatCount(ObjectAnimator.INFINITE);
            rotator.setInterpolator(new LinearInterpolator());
        }
        // Calling start on a running animator restarts it from 0 degrees.
        rotator.start();
    }

    public void resume() {
        if (running) {
            start();
        }
    }

    public void pause() {
        // Also cancels any ViewPropertyAnimator running on the icon.
        iconView.animate().cancel();
        if (rotator != null) {
            // The icon stays at the angle it had, and the next start begins again from 0.
            rotator.cancel();
        }
    }

    public void stop() {
        // Cleared before pausing so that a later resume does not restart the spin.
        running = false;
        pause();
    }
}
