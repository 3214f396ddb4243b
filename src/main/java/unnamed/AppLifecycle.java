package unnamed;

import android.app.Application;
import android.content.Context;

import com.agile.frame.delegate.AppLifecycles;

/**
 * The app's Application callbacks in the framework. Nothing starts here: the SDKs start after the
 * user's consent, in ApplicationHelper.onCreate, which FlashActivity calls.
 */
public class AppLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onTerminate(Application application) {
    }
}
