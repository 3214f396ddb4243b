package unnamed;

import android.widget.Toast;

import com.pelvivel.jk.weather.app.MainApp;

/** Toasts, shown on the main thread: a short one of the text, or one already made. */
public class ToastUtils2 {

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        MainApp.post(() -> Toast.makeText(MainApp.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    /** Shows a toast already made, on the main thread. */
    public static void show(Toast toast) {
        if (toast != null) {
            MainApp.post(toast::show);
        }
    }
}
