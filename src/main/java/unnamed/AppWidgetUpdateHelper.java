/*
 * Renders the two home-screen widget providers from a cached AppWidgetShowBean JSON and refreshes
 * that cache from the weather server. Every drawing path ends in render. It fills one RemoteViews
 * with the city, today's weather, AQI, the days text, a refreshed-at or refreshing label and a
 * voice label, wires five click broadcasts back to the provider, and pushes it to all of that
 * provider's widget ids. refreshData fetches data for the default followed city, decrypts and maps
 * it in toBean, stores it through CurrentCityNameUtils, then redraws.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.modules.bean.AppWidgetShowBean;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.quatatec.adengine.utils.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Draws the home-screen widgets (4x2 and 5x2, layout appwidget_layout_4x2) from the weather cached
 * under widget4x2_datainfo_key, with the click actions their providers handle, and refreshes that
 * cache from the server for the user's default city.
 */
public class AppWidgetUpdateHelper {
    /**
     * Key of the cached bean JSON, read by cached and written only after a successful fetch.
     */
    public static final String KEY_DATA = "widget4x2_datainfo_key";
    private static final String PACKAGE = "com.pelvivel.jk.weather.modules.desktoptools.receiver.";
    /**
     * Providers named by class string, so refreshWidget can address them by package and class
     * name; both are drawn with the 4x2 layout.
     */
    private static final String[] PROVIDERS = {PACKAGE + "AppWidget4X2Receiver", PACKAGE + "AppWidget5X2Receiver"};
    private static final AppWidgetUpdateHelper INSTANCE = new AppWidgetUpdateHelper();

    public static AppWidgetUpdateHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the cached weather on every placed widget, then fetches it again. */
    public void init(Context context) {
        // Drawing first shows the cached weather at once; the fetch then redraws when the server
        // answers.
        refreshWidget(context);
        refreshData(context);
    }

    public void updateWidget(Context context, int layoutId, Class<?> provider, AppWidgetShowBean bean, boolean refreshing) {
        render(context, new ComponentName(context, provider), layoutId, bean, refreshing);
    }

    public void showRefreshing(Context context, int layoutId, Class<?> provider) {
        // Keeps the last cached values on screen while only the status line reads refreshing.
        render(context, new ComponentName(context, provider), layoutId, cached(), true);
    }

    /** Draws every widget again from the cache (for instance when the voice starts). */
    public void refreshWidget(Context context) {
        for (String provider : PROVIDERS) {
            // A provider with no placed widgets gets no ids, so its update changes nothing.
            render(context, new ComponentName(context.getPackageName(), provider), R.layout.appwidget_layout_4x2, cached(), false);
        }
    }

    /** Draws the provider's widgets again, the voice shown stopped. */
    public void removeWidget(Context context, Class<?> provider) {
        // The voice label follows AudioPlayerHelper.isPlaying at this moment.
        render(context, new ComponentName(context, provider), R.layout.appwidget_layout_4x2, cached(), false);
    }

    public void refreshData(Context context) {
        // The application context is kept because the callbacks run after the request, when the
        // calling screen may be gone.
        final Context app = context.getApplicationContext();
        final AttentionCityEntity city = AttentionCityHelper.selectDefaultedAttentionCity();
        // With no default followed city nothing is fetched, and the widgets are redrawn from
        // whatever is cached.
        if (city == null) {
            refreshWidget(app);
            return;
        }
        // One request asks for both the real-time and sixteen-day groups; the work runs on the io
        // scheduler and the result is handled on the main thread.
        ServiceFactory.getService(WeatherService.class).requestWeatherGroupData(city.getAreaCode(), "realTime,sixteenDay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed response, or data toBean cannot build a bean from, leaves the old
                    // cache and refresh time in place.
                    AppWidgetShowBean bean = response.isSuccess() ? toBean(response.getData()) : null;
                    if (bean != null) {
                        CurrentCityNameUtils.setCityName(city.getCityName());
                        // Stored as JSON so cached can rebuild it; the time written next feeds the
                        // refreshed-at label.
                        CurrentCityNameUtils.put(KEY_DATA, GsonUtils.init().toJson(bean));
                        CurrentCityNameUtils.put("widgetRefreshTime", System.currentTimeMillis());
                    }
                    // Redraws on every outcome, which also replaces a refreshing label with the
                    // refreshed time.
                    refreshWidget(app);
                }, error -> {
                    // Exceptions thrown by toBean inside the success handler also end here; the
                    // widgets still redraw from the old cache.
                    LogUtils2.e("AppWidget", "widget weather not fetched: " + error);
                    refreshWidget(app);
                });
    }

    private static AppWidgetShowBean cached() {
        // render copes with a null result by leaving the weather fields as they are.
        return GsonUtils.init().fromJsonObject(CurrentCityNameUtils.get(KEY_DATA, ""), AppWidgetShowBean.class);
    }

    private static AppWidgetShowBean toBean(WeatherBean weather) throws Exception {
        // Without real-time data no bean is built, so the cache is not overwritten.
        if (weather == null || weather.realTime == null) {
            return null;
        }
        // The real-time content is decrypted first, then parsed by ResponseParser.
        RealTimeWeatherBean realTime =
                ResponseParser.parseRealTime(null, DecryptUtils.decrypt(weather.realTime.content));
        if (realTime == null) {
            return null;
        }
        AppWidgetShowBean bean = new AppWidgetShowBean();
        bean.skycon = realTime.skycon;
        bean.temperature = realTime.temperature;
        bean.aqi = realTime.aqi;
        bean.dayDetailBeanList = new ArrayList<>();
        // The sixteen-day data is optional; when absent the bean keeps an empty day list.
        if (weather.sixteenDay != null) {
            // One formatter serves every day. Each date string must match DateUtils.DAY, or parse
            // throws and the whole fetch counts as an error.
            SimpleDateFormat format = new SimpleDateFormat(DateUtils.DAY, Locale.CHINA);
            for (JsonElement element : JsonParser.parseString(DecryptUtils.decrypt(weather.sixteenDay.content)).getAsJsonArray()) {
                AppWidgetShowBean.DayDetailBean day = new AppWidgetShowBean.DayDetailBean();
                // dateLong is the epoch millis of the day's start in the device time zone; date
                // holds the same number as text.
                day.dateLong = format.parse(element.getAsJsonObject().get("date").getAsString()).getTime();
                day.date = String.valueOf(day.dateLong);
                // Each element needs date, skycon, maxTemp and minTemp; a missing key makes get
                // return null, and the following call throws.
                day.skyConValueOfDay = element.getAsJsonObject().get("skycon").getAsString();
                day.temperatureMax = element.getAsJsonObject().get("maxTemp").getAsInt();
                day.temperatureMin = element.getAsJsonObject().get("minTemp").getAsInt();
                bean.dayDetailBeanList.add(day);
            }
        }
        return bean;
    }

    private static void render(Context context, ComponentName provider, int layoutId, AppWidgetShowBean bean, boolean refreshing) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // The city name is set even without a bean, so a widget with no cached weather still shows
        // its city.
        views.setTextViewText(R.id.tv_widget_city, CurrentCityNameUtils.getCurrentCityName());
        if (bean != null) {
            views.setImageViewResource(R.id.iv_widget_skycon, bean.getTodaySkyIconRes());
            // The temperature is rounded to whole degrees, so 23.6 shows as 24°.
            views.setTextViewText(R.id.tv_widget_weather, bean.getTodayWeather() + " " + Math.round(bean.temperature) + "°");
            views.setTextViewText(R.id.tv_widget_aqi, bean.getTodayAqi());
            views.setTextViewText(R.id.tv_widget_days, bean.getFutureTemperatureDu(0));
        }
        // Written by refreshData after a successful fetch; it reads 0 until then.
        long refreshTime = CurrentCityNameUtils.get("widgetRefreshTime", 0L);
        views.setTextViewText(R.id.tv_widget_refresh, refreshing ? context.getString(R.string.widget_refreshing)
                : context.getString(R.string.widget_refreshed, new SimpleDateFormat("HH:mm", Locale.CHINA).format(refreshTime)));
        views.setTextViewText(R.id.tv_widget_voice, context.getString(AudioPlayerHelper.isPlaying ? R.string.widget_voice_stop : R.string.widget_voice));
        // Each tappable area sends its own action to the same provider, whose receiver decides
        // what it does.
        views.setOnClickPendingIntent(R.id.widget_root, click(context, provider, "android.appwidget.action.OTHERCLICKPENDING"));
        views.setOnClickPendingIntent(R.id.tv_widget_refresh, click(context, provider, "android.appwidget.action.CLICKREFRESH"));
        views.setOnClickPendingIntent(R.id.tv_widget_voice, click(context, provider, "android.appwidget.action.PLAYVOICEWEATHER"));
        views.setOnClickPendingIntent(R.id.tv_widget_days, click(context, provider, "android.appwidget.action.CLICKMOREWEATHER"));
        views.setOnClickPendingIntent(R.id.tv_widget_weather, click(context, provider, "android.appwidget.action.CLICK15DAYSORREMIND"));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Updates every placed instance of this provider at once with the same views.
        manager.updateAppWidget(manager.getAppWidgetIds(provider), views);
    }

    private static PendingIntent click(Context context, ComponentName provider, String action) {
        // An explicit component, so only this provider receives the broadcast.
        Intent intent = new Intent(action).setComponent(provider);
        // The action's hash is the request code. The component also tells the intents apart, so
        // the two providers never share a PendingIntent for one action. FLAG_UPDATE_CURRENT reuses
        // an existing match, and FLAG_IMMUTABLE gives the mutability flag that Android 12 and
        // later require.
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
