package unnamed;

import android.content.Context;

import com.pelvivel.jk.weather.app.MainApp;

/**
 * The application context for code that has none at hand; it is MainApp's.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return MainApp.getContext();
    }
}
