package unnamed;

import android.widget.Toast;

import com.pelvivel.jk.weather.app.MainApp;

/** A short toast of the text, on the main thread. */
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
}
