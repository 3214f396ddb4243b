/*
 * Static view helpers: emptiness tests for drawables and lists, detaching a view from its parent,
 * finding the Activity behind a Context, and clamping numbers to a range.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class ViewUtils {

    /**
     * Null and fully transparent ColorDrawables count as empty; any other drawable type counts as
     * non-empty, even if it draws nothing.
     */
    public static boolean isEmptyDrawable(Drawable drawable) {
        if (drawable == null) {
            return true;
        }
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            return colorDrawable.getColor() == Color.TRANSPARENT;
        }
        return false;
    }

    /**
     * Returns the same view so calls can chain; null passes straight through.
     */
    public static View detachFromParent(View view) {
        if (view == null) {
            return view;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.size() <= 0;
    }

    /**
     * Unwraps ContextWrapper base contexts at most maxDepth + 1 times; for example, maxDepth 0
     * checks the context and one base. Past the limit, or on reaching a non-wrapper, it returns
     * ActivityTracker's top activity.
     */
    public static Activity findActivity(Context context, int maxDepth) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        int depth = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (depth > maxDepth) {
                return ActivityTracker.getInstance().getTopActivity();
            }
            context = ((ContextWrapper) context).getBaseContext();
            depth++;
        }

        return ActivityTracker.getInstance().getTopActivity();
    }

    /**
     * If minValue exceeds maxValue, minValue wins: clampFloat(5, 10, 0) gives min(5, 0) = 0, then
     * max(10, 0) = 10.
     */
    public static float clampFloat(float value, float minValue, float maxValue) {
        return Math.max(minValue, Math.min(value, maxValue));
    }

    public static double clampDouble(double value, double minValue, double maxValue) {
        return Math.max(minValue, Math.min(value, maxValue));
    }


    public static int clampInt(int value, int minValue, int maxValue) {
        return Math.max(minValue, Math.min(value, maxValue));
    }

    public static long clampLong(long value, long minValue, long maxValue) {
        return Math.max(minValue, Math.min(value, maxValue));
    }

}
