/*
 * Adds or removes a debug label on an activity's content frame showing the environment name and
 * base URL. The label is found again by its view tag, so repeated calls replace it instead of
 * stacking copies.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The debug label over a screen naming the server environment and address the app talks to. */
public class ApiDebugHelper {
    private static final String TAG = "api_debug_label";
    private static final ApiDebugHelper INSTANCE = new ApiDebugHelper();

    public static ApiDebugHelper getInstance() {
        return INSTANCE;
    }

    public void showCheckApi(boolean show, Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Removing any earlier label first leaves at most one per screen, and a false flag only
        // clears it.
        View old = content.findViewWithTag(TAG);
        if (old != null) {
            content.removeView(old);
        }
        if (!show) {
            return;
        }
        TextView label = new TextView(activity);
        // This tag is how the next call finds and removes the label.
        label.setTag(TAG);
        label.setBackgroundColor(Color.parseColor("#B3000000"));
        label.setTextColor(Color.WHITE);
        label.setText(EnvConfig.getEnv() + "  " + UrlConfig.getBaseUrl());
        // Wraps its text and sits in the bottom-end corner over the screen's content.
        content.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }
}
