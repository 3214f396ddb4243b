/*
 * Plays a 200 ms scale-up of a view from 60% to full size; a null view is ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.ScaleAnimation;

/** The selected news tab's background grows from its centre. */
public class AnimationUtils {
    public static void startAnimation(View view) {
        if (view == null) {
            return;
        }
        // A pivot of 0.5 relative to the view itself is its centre, so it grows evenly on all
        // sides.
        ScaleAnimation animation = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }
}
