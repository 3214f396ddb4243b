/*
 * Shows the guide by adding a full-screen black layer to the activity's decor view, with its alpha
 * taken from the builder and the builder's tip view centred in it, then calls onShown. Dismiss
 * removes that layer and calls onDismiss. The builder's fields are read when show runs, so changes
 * made to the builder before that call take effect.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A dimmed layer over the screen with the guide's tip; a touch dismisses it when so built. */
public class RealSceneGuideView {
    private final RealSceneGuideBuilder builder;
    private FrameLayout layer;

    RealSceneGuideView(RealSceneGuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        if (builder.dismissOnTouch) {
            layer.setOnClickListener(v -> dismiss());
        }
        if (builder.tips != null) {
            layer.addView(builder.tips.createView(activity), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.callback != null) {
            builder.callback.onShown();
        }
    }

    public void dismiss() {
        // With no layer, either never shown or already dismissed, this returns without calling
        // onDismiss again.
        if (layer == null) {
            return;
        }
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
        if (builder.callback != null) {
            builder.callback.onDismiss();
        }
    }
}
