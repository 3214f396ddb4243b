/*
 * Keeps one ongoing notification for the latest real-time weather. update stores the bean and
 * redraws, refresh rebuilds the notification from the stored bean, and cancel removes it. On
 * Android 8 and later, start must run before the first refresh posts anything, because it creates
 * the channel the notification goes to. A single shared instance keeps lastBean and the showing
 * flag between calls.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;

/** The resident notification with the default city's weather now (setting notification_switchkey). */
public class NotificationHelper {
    private static final String CHANNEL_ID = "weather_resident";
    /**
     * A fixed id makes each refresh replace the same notification instead of adding another, and
     * lets cancel find it.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private RealTimeWeatherBean lastBean;
    private boolean showing;

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    private NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private boolean enabled() {
        return PreferenceStore.getInstance().getBoolean("notification_switchkey", true);
    }

    public void start(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        refresh();
    }

    public void update(RealTimeWeatherBean bean) {
        lastBean = bean;
        refresh();
    }

    public void refresh() {
        Context context = MainApp.getContext();
        // Nothing is posted before the first update, or while notification_switchkey is false (it
        // defaults to true). A notification already shown is left as it is.
        if (lastBean == null || !enabled()) {
            return;
        }
        // Example: cityName "X" with temperature 21.6 gives the title "X 22°".
        String title = lastBean.cityName + " " + Math.round(lastBean.getTemperature()) + "°";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(title)
                .setContentText(lastBean.getWeatherDesc())
                .setOngoing(true);
        manager(context).notify(NOTIFICATION_ID, builder.build());
        showing = true;
    }

    public void cancel() {
        manager(MainApp.getContext()).cancel(NOTIFICATION_ID);
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
