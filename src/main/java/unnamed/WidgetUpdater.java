package unnamed;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

/** Asks the app's home-screen widgets to redraw with the new weather. */
public class WidgetUpdater {
    public static void update(Application application) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(application.getPackageName());
        application.sendBroadcast(intent);
    }
}
