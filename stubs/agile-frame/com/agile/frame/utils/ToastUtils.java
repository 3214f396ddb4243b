// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.agile.frame.app.BaseApplication;

/** Toasts of the application's context. */
public final class ToastUtils {
    private ToastUtils() {
    }

    private static void show(String text, int duration, int gravity) {
        Toast toast = Toast.makeText(BaseApplication.getContext(), text, duration);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    public static void setToastStrShort(String text) {
        show(text, Toast.LENGTH_SHORT, 0);
    }

    public static void setToastStrLong(String text) {
        show(text, Toast.LENGTH_LONG, 0);
    }

    public static void setToastStrShortCenter(String text) {
        show(text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void setToastStrLongWithGravity(String text, int gravity) {
        show(text, Toast.LENGTH_LONG, gravity);
    }
}
