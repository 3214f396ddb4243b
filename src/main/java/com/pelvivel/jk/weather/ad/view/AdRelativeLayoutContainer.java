/*
 * Does the same job as AdContainer but as a RelativeLayout. It records window attach and detach in
 * windowState and relays those events and focus changes to an optional ViewStatusListener.
 * setViewStatusListener uses the recorded state to send a listener set after the fact the
 * transition it missed. Detach also writes a debug line through GDTLogger before the state
 * changes.
 */
package com.pelvivel.jk.weather.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.comm.util.GDTLogger;

import unnamed.ViewStatusListener;

public class AdRelativeLayoutContainer extends RelativeLayout {
    //亲爱的开发者：Activity的窗口状态与View不一样，初始化时View对应在Window中是未Attach状态的，当广告View设置进AdContainer并添加到Activity时，这个状态转换通知是缺失的。所以需此状态配合使用。
    public enum WindowState {INIT, ATTACHED, DETACHED}
    /**
     * Only the two window callbacks move this out of INIT. An INIT state means a newly set
     * listener receives nothing until the view is really attached.
     */
    public WindowState windowState = WindowState.INIT;
    public ViewStatusListener viewStatusListener;

    public AdRelativeLayoutContainer(@NonNull Context context) {
        this(context, null);
    }

    public AdRelativeLayoutContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRelativeLayoutContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.windowState = WindowState.ATTACHED;
        if (viewStatusListener != null) {
            viewStatusListener.onAttachToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The log runs after the superclass detach and before the state update and listener call.
        GDTLogger.d("NativeAdContainer onDetachedFromWindow");
        this.windowState = WindowState.DETACHED;
        if (viewStatusListener != null) {
            viewStatusListener.onDetachFromWindow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (viewStatusListener != null) {
            viewStatusListener.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Stores the listener and, if it is non-null, replays the current state once: ATTACHED gives
     * onAttachToWindow, DETACHED gives onDetachFromWindow, INIT gives nothing.
     */
    public void setViewStatusListener(ViewStatusListener viewStatusListener) {
        this.viewStatusListener = viewStatusListener;
        if (viewStatusListener != null) {
            switch (windowState) {
                case ATTACHED:
                    this.viewStatusListener.onAttachToWindow();
                    break;
                case DETACHED:
                    this.viewStatusListener.onDetachFromWindow();
                    break;
            }
        }
    }
}
