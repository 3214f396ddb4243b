package com.quatatec.zuilaidian.common.listener;

import android.view.View;

import com.quatatec.zuilaidian.utils.ClickHelper;

/**
 * A click listener that ignores a tap coming within 500 ms of the previous one.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (!ClickHelper.isFastClick(500)) {
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}
