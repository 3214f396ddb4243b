/*
 * Inflates the call_ad_window layout into itself, writes the number into it, and forwards each tap
 * to the single CallAdListener if one is set. Taps that come before setListener are dropped.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;

/**
 * The small window shown over a finished call: the number, call back, send a message, close.
 * A tap beside the buttons dismisses it.
 */
public class CallAdWindow extends FrameLayout {

    public interface CallAdListener {
        void onClose();

        void onCall(Context context, String number);

        void onMessage(Context context, String number);

        void onDismiss();
    }

    private final String number;
    private CallAdListener listener;

    public CallAdWindow(Context context, String number) {
        super(context);
        this.number = number;
        LayoutInflater.from(context).inflate(R.layout.call_ad_window, this);
        ((TextView) findViewById(R.id.call_ad_number)).setText(number);
        findViewById(R.id.call_ad_close).setOnClickListener(v -> {
            if (listener != null) listener.onClose();
        });
        findViewById(R.id.call_ad_call).setOnClickListener(v -> {
            // The call and message actions receive the view's context and the number given at
            // construction; the window itself starts nothing.
            if (listener != null) listener.onCall(getContext(), this.number);
        });
        findViewById(R.id.call_ad_message).setOnClickListener(v -> {
            if (listener != null) listener.onMessage(getContext(), this.number);
        });
        setOnClickListener(v -> {
            if (listener != null) listener.onDismiss();
        });
    }

    /**
     * Replaces any earlier listener; passing null turns every tap into a no-op.
     */
    public void setListener(CallAdListener listener) {
        this.listener = listener;
    }
}
