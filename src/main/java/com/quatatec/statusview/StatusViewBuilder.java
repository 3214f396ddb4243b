/*
 * Holds the empty and error retry listeners, set through the nested Builder and read by
 * StatusView.config. A listener never set stays null, which leaves that retry button with no click
 * handler.
 */
package com.quatatec.statusview;

import android.view.View;

/** What a StatusView's retry buttons do. */
public class StatusViewBuilder {
    /**
     * Package-private and final: StatusView reads them directly, after build copied them from the
     * Builder.
     */
    final View.OnClickListener emptyRetryListener;
    final View.OnClickListener errorRetryListener;

    private StatusViewBuilder(Builder builder) {
        emptyRetryListener = builder.emptyRetryListener;
        errorRetryListener = builder.errorRetryListener;
    }

    public static class Builder {
        private View.OnClickListener emptyRetryListener;
        private View.OnClickListener errorRetryListener;

        public Builder setOnEmptyRetryClickListener(View.OnClickListener listener) {
            emptyRetryListener = listener;
            return this;
        }

        public Builder setOnErrorRetryClickListener(View.OnClickListener listener) {
            errorRetryListener = listener;
            return this;
        }

        public StatusViewBuilder build() {
            return new StatusViewBuilder(this);
        }
    }
}
