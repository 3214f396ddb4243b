package com.quatatec.zuilaidian.widget.statusbar;

import com.quatatec.zuilaidian.app.AppApplication;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraAccessException;
import android.content.Context;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen and status bar helpers: sizes, and a transparent status bar the content draws under,
 * with dark or light icons.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * transparent: the content draws under a see-through status bar; darkIcons: the bar's icons
     * are dark, for a light page.
     */
    public static void setStatusBar(Activity activity, boolean transparent, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarMode(Activity activity, boolean transparent, boolean darkIcons) {
        setStatusBar(activity, transparent, darkIcons);
    }

    public static void setImmersive(Activity activity, boolean transparent, boolean darkIcons) {
        setStatusBar(activity, transparent, darkIcons);
    }

    public static void applyStatusBar(Activity activity, boolean transparent, boolean darkIcons) {
        setStatusBar(activity, transparent, darkIcons);
    }

    public static void setStatusBarStyle(Activity activity, boolean transparent, boolean darkIcons) {
        setStatusBar(activity, transparent, darkIcons);
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight();
    }

    /** How switchFlash lights the camera flash: the torch of the first camera that has one. */
    public static int flashMode = 0;
    private static String torchCamera;

    /** Turns the camera flash on or off (the call-show flash setting shows it once). */
    public static void switchFlash(Context context, boolean on, int mode) {
        CameraManager cameras = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameras.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameras.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameras.setTorchMode(id, on);
                    torchCamera = on ? id : null;
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            torchCamera = null;
        }
    }

    /** Turns off a flash that switchFlash left on. */
    public static void releaseFlash() {
        if (torchCamera != null) {
            switchFlash(AppApplication.getInstance(), false, flashMode);
        }
    }

    /** A solid status bar of the colour, with dark icons when darkIcons. */
    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(darkIcons ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
