package unnamed;

import com.pelvivel.jk.weather.main.bean.Days16Bean;

/** Where the card animations lie in the assets, and today's temperatures for the voice tip. */
public class LottieResUtils {
    public static String getLottieFile(String name) {
        return name + "/data.json";
    }

    public static String getLottieFolder(String name) {
        return name + "/images";
    }

    public static String getVoiceFile() {
        return getLottieFile("voicelottie");
    }

    public static String getVoiceFolder() {
        return getLottieFolder("voicelottie");
    }

    /** Keeps now's temperature and today's range for the voice broadcast tip. */
    public static void setDayTemperature(String current, Days16Bean.TemperatureEntity today) {
        PreferenceStore store = PreferenceStore.getInstance();
        store.putString("voice_current_temperature", current);
        if (today != null) {
            store.putString("voice_today_temperature", Math.round(today.min) + "~" + Math.round(today.max));
        }
    }
}
