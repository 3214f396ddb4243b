/*
 * Builds its spinner, message and retry button in code, stacked and centred on a white background,
 * and starts hidden. Each show method makes the whole view visible and then picks which children
 * show. Empty reuses the error layout and then swaps in its own text and retry listener. Error and
 * empty share one retry button, so each show method rebinds that button's listener.
 */
package com.quatatec.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;

/**
 * A page's state over its content: loading (a spinner, or a layout given), an error or nothing to
 * show (empty), each with a retry button; gone otherwise.
 */
public class StatusView extends LinearLayout {
    /**
     * Not final, because setLoadingView replaces it. It is always kept at child index 0, above the
     * message.
     */
    private View loading;
    private final TextView error;
    private final TextView retry;
    private View.OnClickListener errorRetryListener;
    private View.OnClickListener emptyRetryListener;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        loading = new ProgressBar(context);
        addView(loading);
        error = new TextView(context);
        error.setText(R.string.comm_network_error_tips);
        error.setTextColor(0xFF333333);
        addView(error);
        retry = new TextView(context);
        retry.setText(R.string.status_retry);
        retry.setTextColor(0xFF2E7CF6);
        retry.setPadding(24, 24, 24, 24);
        addView(retry);
        // Hidden until one of the show methods is called.
        setCurViewGone();
    }

    /** The layout shown while loading, in place of the spinner. */
    public void setLoadingView(int layoutRes) {
        // Removing the view and re-adding it at index 0 keeps the order spinner, message, retry.
        // Inflating with attachToRoot false takes layout params from this parent without adding
        // the view twice.
        removeView(loading);
        loading = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(loading, 0);
    }

    /**
     * Binds the error listener to the button at once; the empty listener is only bound when
     * showEmptyView runs.
     */
    public void config(StatusViewBuilder builder) {
        setOnRetryListener(builder.errorRetryListener);
        emptyRetryListener = builder.emptyRetryListener;
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        errorRetryListener = listener;
        retry.setOnClickListener(listener);
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        loading.setVisibility(VISIBLE);
        error.setVisibility(GONE);
        retry.setVisibility(GONE);
    }

    public void showErrorView() {
        // Resets the text and listener in case showEmptyView last replaced them.
        error.setText(R.string.comm_network_error_tips);
        retry.setOnClickListener(errorRetryListener);
        setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        error.setVisibility(VISIBLE);
        retry.setVisibility(VISIBLE);
    }

    public void showEmptyView() {
        // Order matters: showErrorView sets the error text and listener, and the next two lines
        // overwrite both.
        showErrorView();
        error.setText(R.string.status_empty);
        retry.setOnClickListener(emptyRetryListener);
    }

    public void setCurViewGone() {
        setVisibility(GONE);
    }
}
