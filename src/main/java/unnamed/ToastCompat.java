/*
 * Shows a toast that is already built by calling its show method directly.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows a toast.
 */
public class ToastCompat {

    public static void show(Toast toast) {
        toast.show();
    }
}
