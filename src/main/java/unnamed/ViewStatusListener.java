package unnamed;

import android.view.MotionEvent;

/**
 * Window events of an ad container (attach, detach, focus, visibility, touch); a listener
 * overrides the ones it needs.
 */
public interface ViewStatusListener {

    default void onAttachToWindow() {
    }

    default void onDetachFromWindow() {
    }

    default void onWindowFocusChanged(boolean hasFocus) {
    }

    default void onWindowVisibilityChanged(int visibility) {
    }

    default void onDispatchTouchEvent(MotionEvent ev) {
    }
}
