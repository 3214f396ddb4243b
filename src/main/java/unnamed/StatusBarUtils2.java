package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The status bar of the app's screens. A screen either colours the bar (setColor) or draws under a
 * transparent bar (setTransparent) and gives a placeholder view the bar's height and colour.
 * Callers use several spellings for the same steps (setColor/setStatusBarColor/applyColor, ...).
 */
public class StatusBarUtils2 {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : DensityUtils.dp2px(context, 24);
    }

    /** The content draws under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The bar in color darkened by alpha (0 keeps the colour, 255 is black). */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float keep = 1 - alpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /** A transparent bar over the placeholder, which takes the bar's height and color. */
    public static void setStatusBarColor(Activity activity, int color, View placeholder) {
        setTransparent(activity);
        setPlaceholderHeight(activity, placeholder);
        if (placeholder != null) {
            placeholder.setBackgroundColor(color);
        }
    }

    public static void applyColor(Activity activity, int color, View placeholder) {
        setStatusBarColor(activity, color, placeholder);
    }

    public static void setPlaceholderHeight(Context context, View placeholder) {
        if (placeholder == null) {
            return;
        }
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        params.height = getStatusBarHeight(context);
        placeholder.setLayoutParams(params);
    }

    public static void applyPlaceholderHeight(Context context, View placeholder) {
        setPlaceholderHeight(context, placeholder);
    }

    /** Dark icons and text on the bar, for light backgrounds. */
    public static void setDarkStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void applyDarkText(Activity activity) {
        setDarkStatusBar(activity);
    }

    /** Light icons and text on the bar, for dark backgrounds. */
    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A screen with a drawer draws under the transparent bar; the placeholder keeps its content below it. */
    public static void setStatusBar(Activity activity, DrawerLayout drawerLayout, View placeholder) {
        setTransparent(activity);
        if (drawerLayout != null) {
            drawerLayout.setFitsSystemWindows(false);
            drawerLayout.setClipToPadding(false);
        }
        setPlaceholderHeight(activity, placeholder);
    }

    public static void adjustLayout(Activity activity, DrawerLayout drawerLayout, View placeholder) {
        setStatusBar(activity, drawerLayout, placeholder);
    }

    /** dark: dark icons; fullScreen: the content draws under a transparent bar. */
    public static void setStatusBarMode(Activity activity, boolean dark, boolean fullScreen) {
        if (fullScreen) {
            setTransparent(activity);
        }
        if (dark) {
            setDarkStatusBar(activity);
        } else {
            setLightStatusBar(activity);
        }
    }
}
