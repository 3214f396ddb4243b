/*
 * Shows one content view as an overlay window. show adds it to the WindowManager and registers it
 * with FloatWindowManager, and dismiss undoes both. The showing flag keeps add and remove paired,
 * so a repeated show or dismiss is a no-op. Layout params may be replaced at any time; while shown
 * they are pushed to the live window, otherwise they take effect at the next show.
 */
package com.quatatec.zuilaidian.widget.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * The overlay window: its content is added to the WindowManager as an application overlay, full
 * screen unless its layout params are changed before show. FloatWindowManager knows each shown
 * window.
 */
public class FloatWindowFactory implements FloatWindow {

    private final WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View contentView;
    private boolean showing;

    public FloatWindowFactory(Context context) {
        // Uses the application context's WindowManager, so the window is not bound to any
        // activity.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY, and older releases use
        // TYPE_PHONE. Both need the draw-over-other-apps permission.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Full screen by default, shown over the lock screen, turns the screen on, and uses a
        // translucent pixel format so the view may have see-through areas.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Override
    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        // Only a window that is already added can be updated. Otherwise the new params wait for
        // show.
        if (showing) {
            windowManager.updateViewLayout(contentView, layoutParams);
        }
    }

    @Override
    public void show() {
        // A second show would add the same view twice, and a show with no content has nothing to
        // add, so both return early.
        if (showing || contentView == null) {
            return;
        }
        windowManager.addView(contentView, layoutParams);
        showing = true;
        FloatWindowManager.getInstance().add(this);
    }

    @Override
    public void dismiss() {
        if (!showing) {
            return;
        }
        // The flag is cleared and the manager entry removed before the view goes.
        // removeViewImmediate detaches the view synchronously.
        showing = false;
        FloatWindowManager.getInstance().remove(this);
        windowManager.removeViewImmediate(contentView);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }
}
