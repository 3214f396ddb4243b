package unnamed;

import android.text.TextUtils;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.bean.SunRiseSet;

import java.util.Calendar;
import java.util.Locale;

/**
 * What the screens show for the server's weather codes: the sky code (skycon, e.g. CLEAR_DAY,
 * LIGHT_RAIN) in words, its icons and backgrounds, the title bar's text colour over them, the air
 * quality grade of an AQI and the icon of an alert level.
 */
public class WeatherUtils {
    /** getTitleBarColorState: white title text (dark backgrounds) or dark text (light backgrounds) */
    public static final int TITLE_BAR_WHITE = 0;
    public static final int TITLE_BAR_DARK = 1;

    /** The sky code in upper case, CLEAR_DAY when there is none. */
    public static String normalizeSkycon(String skycon) {
        return TextUtils.isEmpty(skycon) ? "CLEAR_DAY" : skycon.trim().toUpperCase(Locale.US);
    }

    public static String getSkyconDesc(String skycon) {
        switch (group(skycon)) {
            case "clear": return "晴";
            case "partly": return "多云";
            case "cloudy": return "阴";
            case "rain": return rainDesc(normalizeSkycon(skycon));
            case "snow": return normalizeSkycon(skycon).startsWith("LIGHT") ? "小雪" : normalizeSkycon(skycon).startsWith("HEAVY") ? "大雪" : "雪";
            case "fog": return "雾";
            case "haze": return "霾";
            case "wind": return "大风";
            default: return "";
        }
    }

    private static String rainDesc(String skycon) {
        if (skycon.startsWith("LIGHT")) return "小雨";
        if (skycon.startsWith("MODERATE")) return "中雨";
        if (skycon.startsWith("HEAVY")) return "大雨";
        if (skycon.startsWith("STORM")) return "暴雨";
        return "雨";
    }

    /** The family of a sky code: clear, partly, cloudy, rain, snow, fog, haze, wind, or unknow. */
    private static String group(String skycon) {
        String s = normalizeSkycon(skycon);
        if (s.startsWith("CLEAR")) return "clear";
        if (s.startsWith("PARTLY_CLOUDY")) return "partly";
        if (s.equals("CLOUDY")) return "cloudy";
        if (s.endsWith("RAIN")) return "rain";
        if (s.endsWith("SNOW") || s.equals("SLEET")) return "snow";
        if (s.equals("FOG")) return "fog";
        if (s.endsWith("HAZE") || s.equals("DUST") || s.equals("SAND")) return "haze";
        if (s.equals("WIND")) return "wind";
        return "unknow";
    }

    /** The icons of the sky: {large, widget, small}. */
    public static int[] getSkyconIcons(String skycon, boolean isNight) {
        int icon;
        switch (group(skycon)) {
            case "clear": icon = isNight ? R.drawable.jk_skycon_clear_night : R.drawable.jk_skycon_clear_day; break;
            case "partly": icon = isNight ? R.drawable.jk_skycon_partly_cloudy_night : R.drawable.jk_skycon_partly_cloudy_day; break;
            case "cloudy": icon = R.drawable.jk_skycon_cloudy; break;
            case "rain": icon = R.drawable.jk_skycon_rain; break;
            case "snow": icon = R.drawable.jk_skycon_snow; break;
            case "fog": icon = R.drawable.jk_skycon_fog; break;
            case "haze": icon = R.drawable.jk_skycon_haze; break;
            case "wind": icon = R.drawable.jk_skycon_wind; break;
            default: icon = R.drawable.jk_skycon_unknow;
        }
        return new int[]{icon, icon, icon};
    }

    /** The home screen's background for the sky. */
    public static int getLowBgResId(String skycon, boolean isNight) {
        switch (group(skycon)) {
            case "clear": case "partly": return isNight ? R.drawable.jk_low_weather_clear_night : R.drawable.jk_low_weather_clear_day;
            case "cloudy": case "wind": return R.drawable.jk_low_weather_cloudy;
            case "rain": return R.drawable.jk_low_weather_rain;
            case "snow": return R.drawable.jk_low_weather_snow;
            case "fog": case "haze": return R.drawable.jk_low_weather_fog;
            default: return R.drawable.jk_low_weather_unknow;
        }
    }

    /** {background, foreground} of the home screen for the sky. */
    public static int[] getBackgroundResIds(String skycon, boolean isNight) {
        int background = getLowBgResId(skycon, isNight);
        return new int[]{background, background};
    }

    /** Dark title text over the light backgrounds (clear or snowy days), white text over the others. */
    public static int getTitleBarColorState(String skycon, boolean isNight) {
        String group = group(skycon);
        return !isNight && (group.equals("clear") || group.equals("partly") || group.equals("snow")) ? TITLE_BAR_DARK : TITLE_BAR_WHITE;
    }

    /** Night is before sunrise or from sunset on ("HH:mm"); without them, 18:00 to 6:00. */
    public static boolean isNight(SunRiseSet astro) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int sunrise = astro == null ? -1 : minutesOf(astro.sunrise);
        int sunset = astro == null ? -1 : minutesOf(astro.sunset);
        if (sunrise < 0 || sunset < 0) {
            sunrise = 6 * 60;
            sunset = 18 * 60;
        }
        return minutes < sunrise || minutes >= sunset;
    }

    private static int minutesOf(String hhmm) {
        try {
            String[] parts = hhmm.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Today for the calendar row: {"yyyy-MM-dd", weekday}. */
    public static String[] getCalendarInfo() {
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return new String[]{DateUtils.getCurrentDate(), weekdays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]};
    }

    /** The AQI grade 1 (good) to 6 (hazardous) of the national bands, 0 for no value. */
    public static int aqiLevel(double aqi) {
        if (aqi <= 0) return 0;
        if (aqi <= 50) return 1;
        if (aqi <= 100) return 2;
        if (aqi <= 150) return 3;
        if (aqi <= 200) return 4;
        if (aqi <= 300) return 5;
        return 6;
    }

    private static final String[] AQI_DESC = {"", "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final int[] AQI_ICONS = {0, R.drawable.jk_aqi_level_1, R.drawable.jk_aqi_level_2, R.drawable.jk_aqi_level_3,
            R.drawable.jk_aqi_level_4, R.drawable.jk_aqi_level_5, R.drawable.jk_aqi_level_6};

    /** Opens an operate entry's page (its url, under its name). */
    public static void openPage(String url, android.content.Context context, String name) {
        NavUtil.openWebPage(context, name, url);
    }

    public static String getAqiDesc(double aqi) {
        return AQI_DESC[aqiLevel(aqi)];
    }

    public static String getAqiDesc(String aqi) {
        try {
            return getAqiDesc(Double.parseDouble(aqi));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getAirQualityText(double aqi) {
        return getAqiDesc(aqi);
    }

    /** "空气优", "空气良", ... */
    public static String getAqiText(double aqi) {
        return aqiLevel(aqi) == 0 ? "" : "空气" + getAqiDesc(aqi);
    }

    /** The grade's icon, 0 for no value. */
    public static int getAqiResId(double aqi) {
        return AQI_ICONS[aqiLevel(aqi)];
    }

    public static int getAirQualityIcon(double aqi) {
        return getAqiResId(aqi);
    }

    /** The icon of an alert level (蓝色, 黄色, 橙色, 红色), -1 for another. */
    public static int getWarnIconRes(String level) {
        if (level == null) return -1;
        if (level.contains("蓝")) return R.drawable.jk_warn_blue;
        if (level.contains("黄")) return R.drawable.jk_warn_yellow;
        if (level.contains("橙")) return R.drawable.jk_warn_orange;
        if (level.contains("红")) return R.drawable.jk_warn_red;
        return -1;
    }
}
