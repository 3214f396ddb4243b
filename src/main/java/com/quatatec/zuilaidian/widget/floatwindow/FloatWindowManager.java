package com.quatatec.zuilaidian.widget.floatwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The float windows shown now, so that one can be asked whether any shows and close them all.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    private final List<FloatWindow> windows = new ArrayList<>();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    void add(FloatWindow window) {
        windows.add(window);
    }

    void remove(FloatWindow window) {
        windows.remove(window);
    }

    public boolean isShowing() {
        return !windows.isEmpty();
    }

    public void dismissAll() {
        for (FloatWindow window : new ArrayList<>(windows)) {
            window.dismiss();
        }
    }
}
