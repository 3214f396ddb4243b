package com.quatatec.zuilaidian.utils;

import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Click helpers: a guard against repeated taps, and tappable coloured text appended to a TextView.
 */
public final class ClickHelper {

    private static long lastClickTime;

    private ClickHelper() {
    }

    /** True when the previous call came less than interval ms ago; each call restarts the window. */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    /** isFastClick with the app's usual half second. */
    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /** Appends text in the colour, without underline, that calls listener when tapped. */
    public static void appendClickSpan(TextView textView, String text, int color, SpanClickListener listener) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(false);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(span);
    }

    public interface SpanClickListener {
        void onClick(View view);
    }
}
