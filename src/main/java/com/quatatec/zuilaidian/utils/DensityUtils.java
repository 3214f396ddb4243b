package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.content.ClipboardManager;
import android.content.ClipData;
import android.content.res.Resources;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

/**
 * dp to pixel conversion at the device's density, the screen size, and the incoming-call signals:
 * the camera flash blinking and the vibration while a call with a show rings.
 */
public final class DensityUtils {

    /** The flash blink for an incoming call: on and off times in ms, three blinks. */
    public static final long[] FLASH_MODE = {200, 200, 200, 200, 200, 200};
    /** The vibration of an incoming call: wait, vibrate, wait ... in ms, repeated. */
    public static final long[] ringPattern = {0, 1000, 1000};

    private static Vibrator vibrator;

    private DensityUtils() {
    }

    /** Blinks the back camera's torch by the on/off times of the pattern, when enabled. */
    public static void setFlashMode(Context context, boolean enabled, long[] pattern) {
        if (!enabled) {
            return;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        Handler handler = new Handler(Looper.getMainLooper());
        long at = 0;
        for (int i = 0; i < pattern.length; i++) {
            boolean on = i % 2 == 0;
            handler.postDelayed(() -> {
                try {
                    String[] ids = cameraManager.getCameraIdList();
                    if (ids.length > 0) {
                        cameraManager.setTorchMode(ids[0], on);
                    }
                } catch (Exception ignored) {
                }
            }, at);
            at += pattern[i];
        }
    }

    /** Vibrates by the pattern, repeated, until stopRinging, when enabled. */
    public static void startRinging(Context context, boolean enabled, long[] pattern) {
        if (!enabled) {
            return;
        }
        stopRinging();
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, 1);
    }

    public static void stopRinging() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return StatusBarUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return StatusBarUtils.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight();
    }

    /** Puts text on the clipboard. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
