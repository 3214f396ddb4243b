package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * How the next screen's window is laid out: immersive (no status and navigation bars) and with a
 * translucent status bar. BaseBusinessActivity applies it when it sets its content.
 */
public class ScreenSettings {
    private static final ScreenSettings INSTANCE = new ScreenSettings();
    private boolean immersive;
    private boolean translucentStatus;

    public static ScreenSettings getInstance() {
        return INSTANCE;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setTranslucentStatus(boolean translucentStatus) {
        this.translucentStatus = translucentStatus;
    }

    public void apply(Activity activity) {
        if (translucentStatus) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (immersive) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
