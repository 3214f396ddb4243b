package unnamed;

import android.content.Context;

import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.List;

/** The widgets' voice and refresh buttons. */
public class WidgetVoiceHelper {

    /** Starts the default city's voice broadcast from its last kept weather (today and tomorrow). */
    public static void start(Context context) {
        AttentionCityEntity city = AttentionCityHelper.selectDefaultedAttentionCity();
        if (city == null) {
            return;
        }
        List<Days16Bean.DaysEntity> days = WeatherPresenter.readCachedDays(city.getAreaCode());
        if (days.size() >= 2) {
            VoiceBroadcastManager.broadcastWeatherVoice(context, city, days.get(0), days.get(1));
        }
    }

    /** Fetches the default city's weather again and shows it on the widgets. */
    public static void refresh(Context context) {
        AppWidgetUpdateHelper.getInstance().refreshData(context);
    }
}
